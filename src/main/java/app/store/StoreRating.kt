/*
 * Opens the URI held in AppLinks.DTOX_PLAY_STORE with an ACTION_VIEW intent.
 */
package app.store

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.constants.AppLinks

/** Opens the app's store page, where the user can rate it. */
object StoreRating {
    fun open(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets this call work from a Context that is not an Activity, such
        // as the application context.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(AppLinks.DTOX_PLAY_STORE.value)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
