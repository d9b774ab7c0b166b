/*
 * Groups three integer coin counts; nothing enforces how earned, left and redeemed relate.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class TotalCoins(
    val totalEarnCoins: Int,
    val totalLeftCoins: Int,
    val totalRedeemCoins: Int
)
