/*
 * Holds one uid's referral challenge: user identity fields, challenge id and length, and its
 * Activity list.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class PerUidReferralData (
    val Activity: List<Activity>,
    val challengeId: String,
    val challengeLength: Int,
    val email: String,
    val gmailUserName: String,
    val uid: String
)
