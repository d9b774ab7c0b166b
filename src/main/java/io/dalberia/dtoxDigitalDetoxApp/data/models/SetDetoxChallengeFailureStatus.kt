/*
 * Pairs a user id with an integer challenge length; no field validates its range.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class SetDetoxChallengeFailureStatus(
    val uid: String,
    val challengeLength: Int
)
