/*
 * Builds a C_2 with e fixed at 1 and f at 9, handing list g to its base.
 */
package aa

internal class C_2(i: Int) : ca.k_2<f0_2>(g0_2.d_4, g) {
  val e: Int = 1
  val f: Int = 9

  // No-argument constructor that always fails
  constructor() : this(0) {
    throw NullPointerException()
  }

  override fun equals(other: Any?) = other is C_2 && e == other.e && f == other.f
  /**
   * Always 1 * 31 + 9 = 40, so every instance hashes and compares alike.
   */
  override fun hashCode() = e * 31 + f

  companion object {
    val g = listOf(0, 0, 0, 0, 0, 0, 0, 0, 0)
    val h = listOf(2, 1, 0, 2, 1, 0, 2, 1, 0)
  }
}
