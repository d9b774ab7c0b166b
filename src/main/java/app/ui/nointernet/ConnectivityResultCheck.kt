/*
 * Runs when the user returns from the settings screen: it queries the active network and shows a
 * retry toast unless one is connected, ignoring the activity result itself.
 */
package app.ui.nointernet

import android.content.Context
import android.net.ConnectivityManager
import androidx.activity.result.ActivityResult
import app.R
import logging.AppLogger
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import app.toast.Toaster

/** Shows an error toast if the device is still offline after returning from the settings. */
object ConnectivityResultCheck : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        try {
            val connectivityManager = DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnected) return
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
        // Reached when there is no active network, when it is not connected, or when the lookup
        // threw.
        Toaster.show(R.string.something_went_wrong_try_again)
    }
}
