package app.units

/** Wraps a packed unit type; [toString] names the type it holds. */
@JvmInline
public value class TextUnit(@PublishedApi internal val packedValue: Long) {
  override fun toString(): String {
    // Only these exact values match; any other bit pattern yields Invalid.
    return when (packedValue) {
      0L -> "Unspecified"
      4294967296L -> "Sp"
      8589934592L -> "Em"
      else -> "Invalid"
    }
  }
}
