/*
 * Wraps one non-null uid; @Keep stops shrinking from renaming it.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class GetCoinTransactionHistoryOfUid(
    val uid: String
)
