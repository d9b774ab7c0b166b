/*
 * Maps padding to base arguments: ZERO gives 2 and null, SPACE gives 1 and 2, others 1 and null.
 */
package aa

internal class D_2(padding: d0_2) : ca.A_2<f0_2>(
  g0_2.a_5,
  if (padding == d0_2.ZERO) 2 else 1,
  if (padding == d0_2.SPACE) 2 else null
) {
  val e: d0_2 = padding

  override fun equals(other: Any?) = other is D_2 && e == other.e
  override fun hashCode() = e.hashCode()
}
