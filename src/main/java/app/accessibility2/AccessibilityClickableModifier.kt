/*
 * Builds the same e_2.b modifier as AccessibilityButtonModifier, with the same composer calls. Its
 * lambda instead logs an analytics event, sets MainActivity.sNetworkReceiverRegistered and opens
 * the system accessibility settings from the captured activity.
 */
package app.accessibility2

import A.l_2
import A.m_2
import Q.j_2
import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import c0.g_2
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity

class AccessibilityClickableModifier(
    val activity: Activity
) : (g_2, j_2, Int) -> g_2 {
    override fun invoke(
        m1: g_2,
        t: j_2,
        p0: Int
    ): g_2 {
        // The E calls below close these e calls in reverse order, so keep the pairs balanced.
        t.e(504687869)
        t.e(1563458279)
        // remembered interaction source, created on first composition
        var remembered = t.f()
        if (remembered === j_2.a_2.a) {
            remembered = m_2()
            t.A(remembered)
        }
        val interactionSource = remembered as l_2
        t.E()
        val modifier = androidx.compose.foundation.e_2.b(
            m1,
            interactionSource,
            null,
            false,
            null,
            {
                Analytics.logEvent("AppSetup", "AccessibilityPermissionPageHome", "accessibility_button");

                MainActivity.sNetworkReceiverRegistered = true;
                var intent = Intent();
                intent.setAction(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // The intent carries only the settings action, and startActivity throws
                // ActivityNotFoundException if nothing handles it.
                activity.startActivity(intent);

            },
            28
        )
        t.E()
        return modifier
    }

}
