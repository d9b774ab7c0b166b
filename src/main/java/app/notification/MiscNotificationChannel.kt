/*
 * Reads the miscellaneous channel's name and description from string resources once, on first
 * access, so the app context must already exist then and later locale changes are not picked up.
 */
package app.notification

import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

// Name and description of the miscellaneous notification channel
object MiscNotificationChannel {
    val channelName: String = DToxApplication.AppContextProvider.getAppContext().getString(StringIds.notification_channel_name_miscellaneous)
    val channelDescription: String = DToxApplication.AppContextProvider.getAppContext().getString(StringIds.notification_channel_description_miscellaneous)
}
