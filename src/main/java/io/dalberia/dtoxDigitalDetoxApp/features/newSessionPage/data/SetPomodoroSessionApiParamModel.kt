/*
 * Carries the values for a pomodoro session request; every field except type has a default, and
 * uid becomes an empty string when no user is signed in.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep
import app.auth.AuthManager

@Keep
data class SetPomodoroSessionApiParamModel (
    val uid:String = AuthManager.getCurrentUser()?.uid ?: "",
    val type:String,
    val status:String = "",
    val duration : Long = 0L,
    val relaxTime : Long = 0L,
    val detoxId:String = "",
    val sessionCount:Int = 0,
    val completeCount:Int = 0,
    val activityId:String = "",
    val activityName:String = ""

        )
