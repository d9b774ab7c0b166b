/*
 * Rebuilds the default whitelist from the packages that handle mail, SMS, contact-picking and dial
 * intents, and drops two messaging packages. It then clears the pending starting-operations flag.
 */
package app.mainpage.state

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import app.battery.BackgroundRestrictionHelper
import app.config.AppConfig
import logging.AppLogger
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

fun InitStartingOperationsCoroutine() {
    //Loading default intent whitelist and putting it into HashSet

    val intentWhitelists: HashSet<String> = BackgroundRestrictionHelper.intentHandlerPackages
    intentWhitelists.isEmpty()
    // Emptied first so that only the handlers collected by the four calls below are copied into
    // the defaults.
    intentWhitelists.clear()
    BackgroundRestrictionHelper.collectIntentHandlers(
        Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:")
        )
    )
    BackgroundRestrictionHelper.collectIntentHandlers(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse("sms:")
        )
    )
    BackgroundRestrictionHelper.collectIntentHandlers(
        Intent(
            Intent.ACTION_PICK,
            ContactsContract.Contacts.CONTENT_URI
        )
    )
    BackgroundRestrictionHelper.collectIntentHandlers(
        Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:")
        )
    )

    try {
        // Clearing before addAll replaces the default list instead of appending to it, so repeated
        // runs add no stale entries.
        DToxSharedPrefs.DEFAULT_WHITE_LIST_APPS.clear()
        intentWhitelists.remove("com.facebook.orca")
        intentWhitelists.remove("com.whatsapp")
        DToxSharedPrefs.DEFAULT_WHITE_LIST_APPS.addAll(intentWhitelists)
    } catch (e: Exception) {
        AppLogger.e(e)
    }


    // This sits outside the try, so the flag is cleared even when building the whitelist fails.
    AppConfig.startingOperationsPending = false
}
