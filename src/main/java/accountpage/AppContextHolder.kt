/*
 * Captures the application context once, when the holder is constructed.
 */
package accountpage

import android.content.Context
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

class AppContextHolder {
    val context: Context = DToxApplication.AppContextProvider.getAppContext()
}
