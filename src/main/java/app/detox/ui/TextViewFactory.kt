/*
 * Makes a new plain TextView for each Context it receives.
 */
package app.detox.ui

import android.content.Context
import android.widget.TextView

object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        return TextView(context)
    }
}
