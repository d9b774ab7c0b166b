/*
 * Reply with status, message and optional session data, null when absent.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import androidx.annotation.Keep

@Keep
data class SetDetoxSessionApiResponseModel(
    val status: String = "",
    val msg: String = "",
    val detox: DetoxSessionDataModel? = null,
)
