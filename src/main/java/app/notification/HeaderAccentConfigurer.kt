package app.notification

import app.res2.ColorIds
import app.res2.MipmapIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

object HeaderAccentConfigurer : Function1<n9.d_2, Unit> {
    /**
     * Same icon and color as HeaderIconConfigurer; changing one leaves the other as it is.
     */
    override fun invoke(header: n9.d_2) {
        header.a = MipmapIds.ic_launcher
        header.b = DToxApplication.AppContextProvider.getAppContext().getColor(ColorIds.colorAccent)
    }
}
