/*
 * Thin wrappers over Kotlin and java.util.Arrays copy and fill calls, plus helpers for
 * SharedPreferences writes, byte concatenation and clearing failed bits from an encryption flag.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.crypt.CryptHandler
import app.res.EncryptionStorage
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.b_2
import java.util.Arrays

/**
 * The returned list is backed by the array, so changes to the array show through it.
 */
internal fun <T> Array<out T>.asList2(): List<T> = this.asList()

/**
 * The argument order differs from copyInto: the source range from startIndex up to endIndex goes
 * to destination starting at destinationOffset.
 */
internal fun copyInts(
  destinationOffset: Int,
  startIndex: Int,
  endIndex: Int,
  source: IntArray,
  destination: IntArray,
) {
  source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

internal fun ByteArray.copyBytes(
  destinationOffset: Int,
  destination: ByteArray,
  startIndex: Int,
  endIndex: Int,
) {
  this.copyInto(destination, destinationOffset, startIndex, endIndex)
}

internal fun CharArray.copyChars(
  destination: CharArray,
  destinationOffset: Int,
  startIndex: Int,
  endIndex: Int,
) {
  this.copyInto(destination, destinationOffset, startIndex, endIndex)
}

internal fun <T> Array<out T>.copyObjects(
  destinationOffset: Int,
  destination: Array<T>,
  startIndex: Int,
  endIndex: Int,
) {
  this.copyInto(destination, destinationOffset, startIndex, endIndex)
}

// Bit 8 of mask replaces endIndex with the size of the source.
internal fun copyIntsDefault(endIndex: Int, mask: Int, source: IntArray, destination: IntArray) {
  copyInts(0, 0, if ((mask and 8) != 0) source.size else endIndex, source, destination)
}

// Bit 4 of mask replaces startIndex with 0, bit 8 replaces endIndex with the size of the source.
internal fun <T> Array<out T>.copyObjectsDefault(
  startIndex: Int,
  destination: Array<T>,
  endIndex: Int,
  mask: Int,
) {
  // The destination offset is always 0, so a mask of 12 copies the whole source to the start of
  // destination.
  copyObjects(
    0,
    destination,
    if ((mask and 4) != 0) 0 else startIndex,
    if ((mask and 8) != 0) size else endIndex,
  )
}

internal fun ByteArray.copyBytesOfRange(fromIndex: Int, toIndex: Int): ByteArray {
  checkRangeEnd(toIndex, size)
  return Arrays.copyOfRange(this, fromIndex, toIndex)
}

internal fun <T> Array<T>.copyObjectsOfRange(fromIndex: Int, toIndex: Int): Array<T> {
  checkRangeEnd(toIndex, size)
  return Arrays.copyOfRange(this, fromIndex, toIndex)
}

/**
 * Arrays.copyOfRange pads with zeros or nulls when toIndex passes the end, so this check makes
 * such a call fail instead; fromIndex is left for copyOfRange to check.
 */
internal fun checkRangeEnd(toIndex: Int, size: Int) {
  if (toIndex > size) {
    throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
  }
}

/**
 * Identity is checked first, so two nulls are equal, while a null first with a non-null second is
 * unequal.
 */
internal fun equalsNullable(first: Any?, second: Any?): Boolean =
  first === second || first != null && first.equals(second)

/**
 * commit writes synchronously and its boolean result is dropped; apply queues the write in the
 * background.
 */
internal fun SharedPreferences.Editor.commitOrApply(commit: Boolean) {
  if (commit) commit() else apply()
}

internal fun <T> fillRange(fromIndex: Int, toIndex: Int, element: T, array: Array<T>) {
  Arrays.fill(array, fromIndex, toIndex, element)
}

internal fun <T> fillAll(element: T, array: Array<T>) {
  fillRange(0, array.size, element, array)
}

// Sets every byte of every element to 0x80.
internal fun fillWithMarkerBytes(array: LongArray) {
  val length = array.size
  Arrays.fill(array, 0, length, -9187201950435737472L)
}

/**
 * Sizes 2 and 3 give a 5-byte result, with elements at indices 2 to 4.
 */
internal fun ByteArray.concat(elements: ByteArray): ByteArray {
  val thisSize = size
  val elementsSize = elements.size
  val result = Arrays.copyOf(this, thisSize + elementsSize)
  System.arraycopy(elements, 0, result, thisSize, elementsSize)
  return result
}

// Clears from the current encryption flag the bits that are set in failedFlag, then stores the result.
fun updateEncryptionFlagOnFailure(
  context: Context,
  config: CleverTapInstanceConfig,
  failedFlag: Int,
  cryptHandler: CryptHandler,
) {
  val currentFlag = cryptHandler.encryptionFlagStatus
  // This equals currentFlag with the failedFlag bits cleared: a current flag of 3 and a failed
  // flag of 1 give 3 and 2, which is 2.
  val updatedFlag = currentFlag and (failedFlag xor currentFlag)
  val message = "Updating encryption flag status after error in $failedFlag to $updatedFlag"
  b_2.o(config.a, message)
  // The value is saved under the config-specific key before the in-memory flag on the handler is
  // changed.
  EncryptionStorage.putInt(
    context,
    updatedFlag,
    EncryptionStorage.storageKeyWithSuffix(config, "encryptionFlagStatus"),
  )
  cryptHandler.encryptionFlagStatus = updatedFlag
}
