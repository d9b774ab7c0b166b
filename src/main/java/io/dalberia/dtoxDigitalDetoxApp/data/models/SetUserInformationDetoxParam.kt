/*
 * Groups device, locale, time zone, FCM token and user fields for one uid into a single parameter
 * object; all twelve are required non-null strings.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import androidx.annotation.Keep

@Keep
data class SetUserInformationDetoxParam(
    val deviceAppVersion: String,
    val deviceCountry: String,
    val deviceCurrencyCode: String,
    val deviceLanguage: String,
    val deviceName: String,
    val deviceOsVersion: String,
    val deviceType: String,
    val fcmToken: String,
    val uid: String,
    val userEmail: String,
    val userName: String,
    val userTimeZone: String
)
