/*
 * Creates activity PendingIntents from the application context, so callers need no context of
 * their own.
 */
package intents

import android.app.PendingIntent
import android.content.Intent
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

/**
 * flags are passed through unchanged. On Android 12 and later they must include FLAG_IMMUTABLE or
 * FLAG_MUTABLE.
 */
object PendingIntentFactory {
    /**
     * The notifications' PendingIntents: each starts the activity its intent names, from the
     * application context.
     */
    fun create(requestCode: Int, flags: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(DToxApplication.AppContextProvider.getAppContext(), requestCode, intent, flags)
}
