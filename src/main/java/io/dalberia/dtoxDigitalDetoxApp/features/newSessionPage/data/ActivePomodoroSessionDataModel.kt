/*
 * Holds the timing and progress of a running Pomodoro session, with @Keep stopping shrinking from
 * renaming its fields.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class ActivePomodoroSessionDataModel(
    val startTime: Long = 0,
    val endTime: Long = 0,
    val duration: Long = 0,
    val displayActivity: String = "",
    val activityId: String = "",
    val sessionId: String = "",
    val totalNoOfSessions: Int,
    var sessionsCompleted: Int,
    val shortBreakTime: Long = 0,
    val longBreakTime: Long = 0,
    val longBreakAfter: Long = 0,
    var isPomodoroSessionFinished: Boolean  = false
)
