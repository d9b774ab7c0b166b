/*
 * Checks in a background WorkManager run whether a deferred referral challenge is still pending,
 * then either reminds the user or clears the stored challenge. doWork reads and writes shared
 * fields on DToxSharedPrefs. If the stored later-timestamp is still in the future and a referrer
 * name is present, it posts a high-priority notification that opens MainActivity. Otherwise it
 * resets every challenge field to empty, zero or false. Both paths return success, so a run is not
 * retried.
 */
package io.dalberia.dtoxDigitalDetoxApp.service

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.ui.activities.MainActivity
import timber.log.Timber

class ChallengeCheckWorker(val appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

    override fun doWork(): Result {

        Timber.d("==>> worker startes")

        with(DToxSharedPrefs) {
            //* ==>> Means the Referral Challenge is not started yet
            if(CHALLENGE_LATER_TIMESTAMP > System.currentTimeMillis() && REFERRER_NAME.isNotBlank()) {
                val notificationMessage = appContext.getString(R.string.challenge_pending_text)


                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(appContext, 1234, Intent(appContext, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
                val builder = NotificationCompat.Builder(appContext, "VERBOSE_NOTIFICATION").apply {
                    setSmallIcon(R.mipmap.ic_launcher)

                    setContentTitle(REFERRER_NAME + " " + appContext.getString(R.string.refer_challenge_title))

                    setContentText(notificationMessage)
                    priority = NotificationCompat.PRIORITY_HIGH
                    setVibrate(LongArray(0))
                    setAutoCancel(true)
                    setContentIntent(pendingIntent)

                }

                with(NotificationManagerCompat.from(appContext)) {
                    notify(1, builder.build())
                }

                return Result.success()
            }

            // Reached once the timestamp has passed or no referrer name is stored, so a stale
            // challenge cannot stay active.
            CHALLENGE_ID = ""
            REFERRER_CHALLENGE_LENGTH = 0
            REFERRER_EMAIL = ""
            REFERRER_NAME = ""
            IS_REFERRAL_CHALLENGE_ACTIVE = false
            CHALLENGE_LATER_TIMESTAMP = 0
        }
        return Result.success()
    }

}
