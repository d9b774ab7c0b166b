/*
 * Holds the same three fields as text, each nullable and defaulting to null.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class GeneralResponseNew(val data: String? = null, val message: String? = null, val status: String? = null)
