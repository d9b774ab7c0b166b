package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep
import app.auth.AuthManager

/**
 * The uid default is evaluated at each construction, so it reflects whoever is signed in then.
 */
@Keep
data class SetDetoxSessionApiParamModel(
        // Defaults to the signed-in user's id, or empty when no user is signed in
        val uid: String=  AuthManager.getCurrentUser()?.uid ?: "",
        val status: String="",
        val duration: Long=0,
        val detoxId: String="",
        val activityId: String="",
        val activityName: String="",
)
