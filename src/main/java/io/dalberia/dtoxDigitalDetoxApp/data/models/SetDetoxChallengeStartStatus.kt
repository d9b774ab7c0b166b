/*
 * Bundles a user id and integer challenge length; @Keep keeps names from shrinking.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class SetDetoxChallengeStartStatus(
    val uid: String,
    val challengeLength: Int
)
