/*
 * Gives a notification header the launcher icon and the app accent color, read from the
 * application context on each invoke.
 */
package app.notification

import app.res2.ColorIds
import app.res2.MipmapIds
import payload.NotificationHeader
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

object HeaderIconConfigurer : Function1<NotificationHeader, Unit> {
    override fun invoke(header: NotificationHeader) {
        header.icon = MipmapIds.ic_launcher
        header.color = DToxApplication.AppContextProvider.getAppContext().getColor(ColorIds.colorAccent)
    }
}
