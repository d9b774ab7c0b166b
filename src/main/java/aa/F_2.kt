/*
 * Joins an E_2 date part and a G_2 time part behind one set of interfaces. Each getter and setter
 * forwards to one field of a or b, so the two parts keep their own state. a() builds a new F_2
 * from a.a() and b.a(), and k and n delegate to b's methods.
 */
package aa

internal class F_2(date: E_2, time: G_2) : e_2, f0_2, ea.c_2 {
  val a: E_2 = date
  val b: G_2 = time

  constructor() : this(0)

  /**
   * Whatever i is, the date part starts as E_2 with four nulls and the time part as G_2(0).
   */
  constructor(i: Int) : this(E_2(null, null, null, null), G_2(0))

  override fun A(value: Int?) { b.e = value }

  override fun a(): Any = F_2(a.a(), b.a())

  override fun b(): d_2 = b.c

  override fun d(value: Int?) { b.b = value }

  override fun e(value: Int?) { a.b = value }

  override fun g(): Int? = b.d

  override fun h(value: Int?) { b.d = value }

  override fun i(): Int? = a.a

  override fun j(value: Int?) { a.c = value }

  override fun k(): ba.a_2 = b.k()

  override fun l(): Int? = b.b

  override fun m(): Int? = a.d

  override fun n(value: ba.a_2) { b.n(value) }

  override fun o(value: d_2) { b.c = value }

  override fun p(value: Int?) { a.a = value }

  override fun r(): Int? = a.c

  override fun s(): Int? = a.b

  override fun t(value: Int?) { b.a = value }

  override fun u(value: Int?) { a.d = value }

  override fun v(): Int? = b.a

  override fun y(): Int? = b.e
}
