/*
 * Payload inside CoinHistoryOfUser: the transaction list plus the user's coin total.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class Data(
    val coinTransactionHistory: List<CoinTransactionHistory>,
    val totalCoins: TotalCoins
)
