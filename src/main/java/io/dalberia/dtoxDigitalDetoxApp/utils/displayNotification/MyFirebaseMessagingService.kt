/*
 * Handles incoming Firebase Cloud Messaging data messages and token refreshes. Each message goes
 * through two independent steps, each in its own try block, so a failure in one does not stop the
 * other. In the first step, flag "1" builds a local big-text notification through the companion's
 * showDailyFeedNotification. In the second, every data pair is copied into a Bundle, and the
 * message is handed to CleverTap when CleverTap claims it. A new token is stored in
 * DToxSharedPrefs and then pushed to the default CleverTap instance.
 */
package io.dalberia.dtoxDigitalDetoxApp.utils.displayNotification

import android.content.Intent
import android.os.Bundle
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import intents.PendingIntentFactory
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import logging.AppLogger
import app.notification.HeaderAccentConfigurer
import app.notification.BigTextConfigurer
import app.notification.MetaConfigurer
import app.notification.MiscNotificationChannel
import app.notification.PomodoroNotifications
import app.notify.NotificationHelper
import payload.NotificationContent
import app.res2.DrawableIds
import app.res2.StringIds

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        AppLogger.log("onMessageReceived: ==>>")
        try {
            val data = remoteMessage.data
            // A missing "title" key falls back to the app name string, so the title is never null.
            val title = data["title"] ?: DToxApplication.AppContextProvider.getAppContext().getString(StringIds.app_name)
            val flag = data["flag"] ?: ""
            val description = data["description"] ?: ""
            AppLogger.log("onMessageReceived: **==>>title==>> $title")
            AppLogger.log("onMessageReceived: **==>>description==>> $description")
            AppLogger.log("onMessageReceived: **==>>flag==>> $flag")
            AppLogger.log("onMessageReceived: **==>>data==>> $data")

            // Any other flag, including a missing one read as "", skips the local notification.
            // The CleverTap step below still runs either way.
            if (flag == "1")
                showDailyFeedNotification(data)


        } catch (e: Exception) {
            AppLogger.error(e)
        }

        try {
            // With no data pairs there is nothing to forward, so the CleverTap check is skipped.
            if (remoteMessage.data.isNotEmpty()) {   //check to see if payload exists
                val extras = Bundle()
                // CleverTap takes a Bundle rather than a Map, so each entry is copied as a string
                // extra.
                for ((key, value) in remoteMessage.data) {  //parse out k/v pairs
                    extras.putString(key, value)
                }
                AppLogger.log("==>>CleverTapAPI == onReceived Called")
                // check to see if this message is intended for CleverTap
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    CleverTapAPI.createNotification(
                        DToxApplication.AppContextProvider.getAppContext(),
                        extras
                    )
                }

            }
        } catch (e: Exception) {
            AppLogger.log("CleverTapAPI==>>Error parsing FCM message==>>$e")
        }

    }

    companion object {
        /**
         * Lives in the companion object, so it can be called with a data map alone, without a
         * running service instance.
         */
        fun showDailyFeedNotification(data: Map<String, String>) {
            val channelName = MiscNotificationChannel.channelName
            val channelDescription = MiscNotificationChannel.channelDescription
            val title = data["title"] ?: DToxApplication.AppContextProvider.getAppContext().getString(StringIds.app_name)
            // This fixed id serves as both the notification id and the PendingIntent request code.
            // A later daily-feed notification therefore replaces the earlier one.
            val notificationId = -199408207
            val icon =
                PomodoroNotifications.loadBitmap(resId = DrawableIds.ic_launcher)
            val description = data["description"] ?: ""
            val context = DToxApplication.AppContextProvider.getAppContext()
            // A tap starts MyNotificationActionActivity with this action and the extras below. A
            // missing videoId, type or contentUrl is sent as an empty string.
            val intent = Intent(context, MyNotificationActionActivity::class.java)
            intent.action = "daily_feed_motivation"
            intent.putExtra("notificationId", notificationId)
            intent.putExtra("videoId", data["videoId"] ?: "")
            intent.putExtra("type", data["type"] ?: "")
            intent.putExtra("contentUrl", data["contentUrl"] ?: "")
            val contentIntent = PendingIntentFactory.create(
                notificationId,
                PomodoroNotifications.pendingIntentFlags,
                intent
            )
            // An empty or absent description posts nothing at all, even when a title is present.
            if (description.isNotEmpty()) {
                // The builder is configured inside apply, and show runs last, after meta,
                // alerting, content and header are set.
                NotificationHelper.builder(DToxApplication.AppContextProvider.getAppContext()).apply {

                    MetaConfigurer(contentIntent).invoke(meta)
                    // Alerting is keyed "daily_feed_motivation" and uses the misc channel's name
                    // and description.
                    alerting(key = "daily_feed_motivation") {
                        this.channelName = channelName
                        this.channelDescription = channelDescription
                    }

                    // The content is a BigText whose text, title and large icon are filled in by
                    // BigTextConfigurer before it is assigned.
                    content = NotificationContent.BigText().also {
                        BigTextConfigurer(
                            text = description,
                            title = title,
                            largeIcon = icon
                        ).invoke(it)
                    }
                    HeaderAccentConfigurer.invoke(header)
                    show(notificationId)
                }
            }
        }
    }

    /**
     * The token is saved first, then passed to CleverTap. If getDefaultInstance returns null, the
     * safe call skips the CleverTap push, but the token is still saved.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // Save the new FCM token
        DToxSharedPrefs.FIREBASE_RECIPIENT_TOKEN = token

        // Log the token update event

        AppLogger.log("=-=-> Firebase Token is updated")

        // Pass the token to CleverTap for processing
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(
            token,
            true
        )
    }
}
