/*
 * Reads float attributes from a TypedArray and ORs each read's changing-configuration flags into
 * one running config value.
 */
package app.android.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import l1.j_2

internal data class AndroidVectorParser(private val xmlParser: XmlResourceParser, private var config: Int = 0) {

    fun readFloat(array: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        // When j_2.d is false, the array is not queried, but its flags are still added.
        val value = if (j_2.d(xmlParser, name)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        addConfig(array.changingConfigurations)
        return value
    }

    fun addConfig(config: Int) {
        // Flags 0b01 then 0b10 leave config at 0b11.
        this.config = this.config or config
    }
}
