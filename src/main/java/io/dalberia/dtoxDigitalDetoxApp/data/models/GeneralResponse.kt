/*
 * Holds a data string, a message and an integer status, all required.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class GeneralResponse(val data: String, val message: String, val status: Int)
