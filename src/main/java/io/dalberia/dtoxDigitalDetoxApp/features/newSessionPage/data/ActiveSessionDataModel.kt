/*
 * Holds the timing and activity of one running plain session, with every field defaulting to zero
 * or empty.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class ActiveSessionDataModel(
    val startTime: Long = 0,
    val endTime: Long = 0,
    val duration: Long = 0,
    val displayActivity: String = "",
    val activityId: String = "",
    val sessionId: String = ""
)
