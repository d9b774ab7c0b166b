package app.ui.nointernet

import android.net.ConnectivityManager
import androidx.activity.result.ActivityResult
import app.R
import app.logging.AppLogger
import app.util.AppContext
import app.util.showToast

/** Shows an error toast if the device is still offline after returning from the settings. */
object ConnectivityResultCheck : Function1<ActivityResult, Unit> {
    /**
     * The result code is ignored. The network state is checked however the settings screen was
     * left.
     */
    override fun invoke(result: ActivityResult) {
        try {
            val connectivityManager = AppContext.get().getSystemService("connectivity") as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Only a connected network skips the toast. A missing network or any exception falls
            // through to the error message.
            if (networkInfo != null && networkInfo.isConnected) return
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
        showToast(R.string.something_went_wrong_try_again)
    }
}
