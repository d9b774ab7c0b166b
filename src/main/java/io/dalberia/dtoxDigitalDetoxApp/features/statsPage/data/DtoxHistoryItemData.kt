/*
 * Holds one history record where every field has a default, so a record can be built with any
 * fields missing. Most fields default to null, but relaxTime, completeCount and type default to
 * zero or empty, and sessionCount defaults to 1.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data

import androidx.annotation.Keep

@Keep
data class DtoxHistoryItemData(
    val _id: String? = null,
    val activityId: String? = null,
    val activityName: String? = null,
    val duration: Int? = null,
    val endTime: Long? = null,
    val startTime: Long? = null,
    val status: String? = null,
    val uid: String? = null,
    val relaxTime: Long = 0,
    val updateTime: Long? = null,
    val type: String = "",
    val completeCount: Int = 0,
    val sessionCount: Int = 1,
)
