/*
 * Shows short toasts through the context returned by
 * DToxApplication.AppContextProvider.getAppContext(), so callers need no Context of their own. The
 * two overloads differ only in taking a string resource id or literal text.
 */
package app.toast

import android.widget.Toast
import androidx.annotation.StringRes
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

/** Short messages to the user, shown over whatever is on screen. Call it on the main thread. */
object Toaster {
    fun show(@StringRes messageId: Int) {
        Toast.makeText(DToxApplication.AppContextProvider.getAppContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    fun show(message: String) {
        Toast.makeText(DToxApplication.AppContextProvider.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }
}
