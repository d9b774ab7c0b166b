/*
 * Posts the device's details and the signed-in user's details to the backend, then registers that
 * user with CleverTap. The first step builds a SetUserInformationDetoxParam from locale, build and
 * auth data and sends it through the view model's API. If anything there throws, the error is
 * logged and the CleverTap step is skipped. The second step has its own try block, so its failure
 * is only logged.
 */
package app.userinfo

import android.os.Build

import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.models.SetUserInformationDetoxParam
import io.dalberia.dtoxDigitalDetoxApp.features.landingPage.LandingPageViewModel

import app.auth.AuthManager
import app.config.AppConfig
import com.clevertap.android.sdk.CleverTapAPI
import logging.AppLogger

import java.util.Currency
import java.util.Locale
import java.util.TimeZone

class SetUserInformationCoroutine(
  val viewModel: LandingPageViewModel,
  val uid: String
) {
  suspend operator fun invoke() {
    try {
      val apiCallPostSetUserInformation = viewModel.apiWithParamsCalls
      val paramSetUserInformationDetoxParam = SetUserInformationDetoxParam(
        deviceAppVersion = "5.0.19",
        deviceCountry = Locale.getDefault().country,
        deviceCurrencyCode = Currency.getInstance(Locale.getDefault()).currencyCode,
        deviceLanguage = Locale.getDefault().language,
        deviceName = Build.MODEL,
        deviceOsVersion = Build.VERSION.SDK_INT.toString(),
        deviceType = "${AppConfig.getDeviceName()} - ${Build.MODEL}",
        fcmToken = DToxSharedPrefs.FIREBASE_RECIPIENT_TOKEN,
        uid = uid,
        userEmail = AuthManager.getCurrentUser()?.email?:"",
        userName = AuthManager.getCurrentUser()?.displayName?:"",
        userTimeZone = TimeZone.getDefault().id
      )
      apiCallPostSetUserInformation.setUserInformation(paramSetUserInformationDetoxParam)
    } catch (e: Exception) {
      AppLogger.Default.log(e)
      return
    }

    // Register the user profile with CleverTap
    try {
      var name = AuthManager.getCurrentUser()?.displayName
      // A missing display name becomes "User" here, while the API call above sends an empty string
      // instead.
      if (name == null) name = "User"
      val profile = HashMap<String, Any>()
      profile["Name"] = name
      profile["Identity"] = uid
      profile["Email"] = AuthManager.getCurrentUser()?.email?:""
      val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(
        DToxApplication.AppContextProvider.getAppContext()
      )
      // If getDefaultInstance returns null, the login call is skipped without any log entry.
      cleverTapDefaultInstance?.onUserLogin(profile)
    } catch (e: Exception) {
      AppLogger.Default.log(e)
    }
  }
}
