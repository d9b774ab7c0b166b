/*
 * Pairs a status text with a long timestamp as one immutable value.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class Activity(val status: String, val timestamp: Long)
