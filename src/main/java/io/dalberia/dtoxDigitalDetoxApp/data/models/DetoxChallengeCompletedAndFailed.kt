/*
 * Immutable value with two users' uid, user name and email, a challenge length and a challengeId
 * string.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

/**
 * Kept through shrinking so field names stay as written.
 */
@Keep
data class DetoxChallengeCompletedAndFailed(
    val appInstalledUid: String,
    val appInstalledUserName: String,
    val referredUserUserName: String,
    val referredUserUid: String,
    val appInstalledEmail: String,
    val referredUserEmail: String,
    val challengeLength: Int,
    val challengeId: String
)
