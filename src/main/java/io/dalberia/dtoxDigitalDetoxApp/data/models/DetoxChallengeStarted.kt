/*
 * Immutable value with two users' uid, user name and email, an Int challenge length and a
 * challengeId.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

/**
 * Kept through shrinking so field names stay as written.
 */
@Keep
data class DetoxChallengeStarted(
    val appInstalledUid: String,
    val appInstalledUserName: String,
    val referredUserUserName: String,
    val referredUserUid: String,
    val appInstalledEmail: String,
    val referredUserEmail: String,
    val challengeLength: Int,
    val challengeId: String
)
