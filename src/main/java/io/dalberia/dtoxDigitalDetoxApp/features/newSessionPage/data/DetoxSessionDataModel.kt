/*
 * Holds one detox session record as an immutable value. Every field defaults to an empty string or
 * zero, so it can be built with no arguments.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data

import androidx.annotation.Keep

@Keep
data class DetoxSessionDataModel(
      val _id: String="",
      val uid: String="",
      val type: String="",
      val duration: Long=0,
      val totalDuration: Long=0,
      val status: String="",
      val startTime: Long=0,
      val endTime: Long=0,
      val updateTime: Long=0,
      val activityId: String="",
      val activityName: String="",
)
