package app.notification

import app.res2.ColorIds
import app.res2.MipmapIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

object HeaderIconConfigurer : Function1<n9.d_2, Unit> {
    override fun invoke(header: n9.d_2) {
        header.a = MipmapIds.ic_launcher
        // Context.getColor needs API 23 and resolves the color on every call.
        header.b = DToxApplication.AppContextProvider.getAppContext().getColor(ColorIds.colorAccent)
    }
}
