package app.units

import util.FloatPairPacker

@JvmInline
public value class Velocity(@PublishedApi internal val packedValue: Long) {
  /** x component of this [Velocity], in pixels per second */
  val dx: Float
    public get() = Velocity.getDx(packedValue)
  /** y component of this [Velocity], in pixels per second */
  val dy: Float
    public get() = Velocity.getDy(packedValue)
  /** Copy the [Velocity], optionally modifying some of the values */
  fun copy(dx: Float = getDx(packedValue), dy: Float = getDy(packedValue)): Velocity {
    // The defaults reread the current halves, so copy(dy = 0f) keeps dx unchanged.
    return Velocity(FloatPairPacker.packFloats(dx, dy))
  }
  /** Adds [other] to this velocity for each dimension. */
  public operator fun plus(other: Velocity): Velocity {
    return Velocity(
        FloatPairPacker.packFloats(getDx(other.packedValue) + getDx(packedValue),
            getDy(other.packedValue) + getDy(packedValue)))
  }
  /** Subtracts [other] from this velocity for each dimension. */
  public operator fun minus(other: Velocity): Velocity {
    return Velocity(
        FloatPairPacker.packFloats(getDx(packedValue) - getDx(other.packedValue), getDy(packedValue) -
            getDy(other.packedValue)))
  }
  override fun toString(): String {
    return describe(packedValue)
  }
  public companion object {
    public val Zero: Velocity = Velocity(FloatPairPacker.packFloats(0f, 0f))
    /** x component stored in the upper 32 bits, in pixels per second */
    internal fun getDx(packedValue: Long): Float {
      // Sign bits shifted in by shr land outside the low 32 bits kept by toInt, so the result is
      // exactly the upper half's float bits.
      return Float.fromBits((packedValue shr 32).toInt())
    }
    /** y component stored in the lower 32 bits, in pixels per second */
    internal fun getDy(packedValue: Long): Float {
      // The mask drops the x half, and toInt reinterprets the low 32 bits as the float's raw bits.
      return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }
    internal fun describe(packedValue: Long): String {
      return "(${getDx(packedValue)}, ${getDy(packedValue)}) px/sec"
    }
    public const val NoFlags: Int = 0
  }
}
