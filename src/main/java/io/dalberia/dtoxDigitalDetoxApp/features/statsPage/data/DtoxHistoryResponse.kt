/*
 * Wraps a list of history records and a status string, both nullable, so either stays null when it
 * is not given.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data

import androidx.annotation.Keep

@Keep
data class DtoxHistoryResponse(
    val data: List<DtoxHistoryItemData>? = null,
    val status: String? = null
)
