/*
 * Holds a user id and an integer challenge length as one immutable value.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class SetDetoxChallengeCompleteStatus(
    val uid: String,
    val challengeLength: Int
)
