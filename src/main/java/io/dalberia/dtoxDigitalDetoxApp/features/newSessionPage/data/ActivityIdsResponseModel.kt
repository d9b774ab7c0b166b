/*
 * Wraps a status with a list of activity ids, where data defaults to null rather than an empty
 * list.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class ActivityIdsResponseModel(
    val status: String = "",
    val data: List<ActivityIdModel>? = null
)
