/*
 * Pairs an activity id with its activity name, both empty by default.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class ActivityIdModel(
    val _id: String = "",
    val activity: String = ""
)
