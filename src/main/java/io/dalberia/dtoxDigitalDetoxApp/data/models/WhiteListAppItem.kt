/*
 * Describes one app by name, package and optional icon, identified by package name alone.
 */
package io.dalberia.dtoxDigitalDetoxApp.data.models

import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
data class WhiteListAppItem(
    val appName: String = "",
    val appPackageName: String = "",
    val appIcon: Drawable? = null,
) {
    /**
     * Name and icon are ignored, so items with the same package are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WhiteListAppItem
        if (appPackageName != other.appPackageName) return false
        return true
    }

    /**
     * Hashes only the package name so it agrees with equals.
     */
    override fun hashCode(): Int {
        return appPackageName.hashCode()
    }

}
