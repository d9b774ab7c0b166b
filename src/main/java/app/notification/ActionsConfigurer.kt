/*
 * Appends one action to a caller-supplied list, made from the launcher icon, the localized turn-on
 * label and the pending intent passed to the constructor.
 */
package app.notification

import android.app.PendingIntent
import androidx.core.app.NotificationCompat
import app.res2.MipmapIds
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import java.util.ArrayList

class ActionsConfigurer(
    private val pendingIntent: PendingIntent
) : Function1<ArrayList<NotificationCompat.Action>, Unit> {
    override fun invoke(actions: ArrayList<NotificationCompat.Action>) {
        // Adds to the list rather than replacing it, so any actions already in it stay ahead of
        // this one.
        actions.add(
            NotificationCompat.Action(
                MipmapIds.ic_launcher,
                DToxApplication.AppContextProvider.getAppContext().getString(StringIds.turn_on),
                pendingIntent
            )
        )
    }
}
