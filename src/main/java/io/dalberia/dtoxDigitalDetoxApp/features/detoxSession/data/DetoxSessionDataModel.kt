/*
 * Immutable detox session record keyed by _id and uid; every field defaults to zero or empty, so
 * any of them can be omitted.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import androidx.annotation.Keep

@Keep
data class DetoxSessionDataModel(
    val _id: String = "",
    val uid: String = "",

    val duration: Long = 0,
    val status: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val updateTime: Long = 0,
    val activityId: String = "",
)
