/*
 * Handles Firebase Cloud Messaging pushes and token refreshes for the app. onMessageReceived reads
 * title, description and flag from the message data map, falling back to the app name and empty
 * strings. Flags "1" to "4" are stored as the integer REFERRAL_STATUS in DToxSharedPrefs and then
 * shown through showNotification, while any other flag is only logged. onNewToken stores the
 * refreshed registration token in the same preferences.
 */
package io.dalberia.dtoxDigitalDetoxApp.service

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.dalberia.dtoxDigitalDetoxApp.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.ui.activities.MainActivity
import timber.log.Timber

class FirebaseService : FirebaseMessagingService() {

    //***** Below method is called to show the notification that is sent by the Firebase admin
    fun showNotification(title: String, description: String) {

        val intent = Intent(DToxApplication.a(), MainActivity::class.java)
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(DToxApplication.a(), 4321, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(DToxApplication.a(), "VERBOSE_NOTIFICATION").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(title)
            setContentText(description)
            priority = NotificationCompat.PRIORITY_HIGH
            setVibrate(LongArray(0))
            setAutoCancel(true)
            setContentIntent(pendingIntent)

        }

        with(NotificationManagerCompat.from(DToxApplication.a())) {

            // Uses notification id 1, the same id that ChallengeCheckWorker posts with, so each
            // push replaces whichever of those notifications is showing rather than stacking
            // beside it.
            notify(1, builder.build())
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Timber.d("onMessageReceived: ==>>")
        val data = message.data
        // A message with no "title" key gets the app name as its title, and a missing
        // "description" leaves the notification text empty.
        var title: String = data["title"] ?: DToxApplication.a().getString(R.string.app_name)

        var flag: String = data["flag"] ?: ""

        var description = ""
        val desc = data["description"]
        if (desc != null) {
            description = desc
        }

        Timber.d("onMessageReceived: **==>>" + "title==>> " + title)
        Timber.d("onMessageReceived: **==>>" + "description==>> " + description)
        Timber.d("onMessageReceived: **==>>" + "flag==>> " + flag)
        Timber.d("onMessageReceived: **==>>" + "data==>> " + data)


        // Only these four string values change state; for example flag "3" sets REFERRAL_STATUS to
        // 3 and posts the notification, while a missing flag becomes "" and falls to the empty
        // else branch, so nothing is stored or shown.
        when(flag) {

            "1" -> {
                DToxSharedPrefs.REFERRAL_STATUS = "1".toInt()
                showNotification(title, description)

            }

            "2" -> {
                DToxSharedPrefs.REFERRAL_STATUS = "2".toInt()
                showNotification(title, description)
            }

            "3" -> {
                DToxSharedPrefs.REFERRAL_STATUS = "3".toInt()
                showNotification(title, description)
            }
            "4" -> {
                DToxSharedPrefs.REFERRAL_STATUS = "4".toInt()
                showNotification(title, description)

            }

            else -> {

            }
        }


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Overwrites any previously stored token, so the preferences hold only the latest value
        // Firebase delivered.
        DToxSharedPrefs.FIREBASE_RECIPIENT_TOKEN = token
        Timber.d("=-=-> Firebase Token is updated")
    }

}
