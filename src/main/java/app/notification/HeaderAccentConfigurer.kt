/*
 * Sets a notification header's icon to the launcher mipmap and its color to the accent color,
 * resolved from the application context.
 */
package app.notification

import app.res2.ColorIds
import app.res2.MipmapIds
import payload.NotificationHeader
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

object HeaderAccentConfigurer : Function1<NotificationHeader, Unit> {
    override fun invoke(header: NotificationHeader) {
        header.icon = MipmapIds.ic_launcher
        header.color = DToxApplication.AppContextProvider.getAppContext().getColor(ColorIds.colorAccent)
    }
}
