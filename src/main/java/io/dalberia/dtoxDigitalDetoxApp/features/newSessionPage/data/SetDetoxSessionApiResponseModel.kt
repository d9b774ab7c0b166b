/*
 * Wraps a reply as a status and message string, plus a session record that stays null when absent.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class SetDetoxSessionApiResponseModel(
        val status: String="",
        val msg: String="",
        val data: DetoxSessionDataModel?=null
)
