package app.premium.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import app.analytics.Analytics
import logging.AppLogger
import app.toast.Toaster

internal class PurchaseResultHandler(
    private val fromHome: Boolean,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                if (fromHome) {
                    Analytics.logEvent("HomePage", "IntroPurchasePageHome", "purchase_success")
                } else {
                    Analytics.logEvent("AppSetup", "IntroPurchasePageHome", "purchase_success")
                }
                // Starts MainActivity from the application context; NEW_TASK is required outside
                // an activity, and CLEAR_TASK drops the existing stack, including this page.
                // MainActivity is named through the app's launcher entry until it is in the build.
                DToxApplication.AppContextProvider.getAppContext().startActivity(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(
                        DToxApplication.AppContextProvider.getAppContext().packageName,
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    },
                )
            }
            Activity.RESULT_CANCELED -> {
                if (fromHome) {
                    Analytics.logEvent(
                        "HomePage",
                        "IntroPurchasePageHome",
                        "purchase_init_cancel",
                    )
                } else {
                    Analytics.logEvent(
                        "AppSetup",
                        "IntroPurchasePageHome",
                        "purchase_init_cancel",
                    )
                }
                // A canceled purchase is reported to the user as a failure with a retry message.
                Toaster.show(StringIds.something_went_wrong_try_again)
            }
            else -> {
                // Any other result code is only logged, with no analytics event or message.
                AppLogger.log("resultCode==>>${result.resultCode}")
            }
        }
    }
}
