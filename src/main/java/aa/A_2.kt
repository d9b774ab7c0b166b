/*
 * Passes a B_2's a_5 on as "dayOfWeekName"; equality and hashing use only a_5.
 */
package aa

internal class A_2(names: B_2) : ca.q_2<e_2>(f_2.d_4, names.a_5, "dayOfWeekName") {
  val d: B_2 = names

  override fun equals(other: Any?) = other is A_2 && d.a_5 == other.d.a_5
  override fun hashCode() = d.a_5.hashCode()
}
