/*
 * One coin transaction: user, challenge, coin amount, reason pair, type and timestamp, kept intact
 * under code shrinking.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class CoinTransactionHistory(
    val challengeId: String,
    val challengeLength: Int,
    val coins: Int,
    val email: String,
    val gmailUserName: String,
    val reason: String,
    val subReason: String,
    val timestamp: Long,
    val transactionType: String,
    val uid: String
)
