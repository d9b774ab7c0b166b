/*
 * Response envelope wrapping a user's coin Data with a message and numeric status.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class CoinHistoryOfUser(
    val `data`: Data,
    val message: String,
    val status: Int
)
