/*
 * Immutable holder of a running detox session's times, activity, captured image and detox id;
 * every field defaults to zero or empty.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import androidx.annotation.Keep

@Keep
data class ActiveDetoxSessionDataModel(
    val sessionStartTime: Long = 0,
    val sessionEndTime: Long = 0,
    val activityId: String = "",
    val activityText: String = "",
    val capturedImage: String = "",
    val detoxId: String = "",
)
