/*
 * Wraps Android SDK version checks. SdkChecks reads extension versions when loaded and tests for a
 * Tiramisu-level platform, while SdkExtensionVersions forwards to SdkExtensions.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object SdkChecks {
    // Reads each SDK extension version once when this class is loaded.
    init {
        // SdkExtensions exists only from R onward, so the reads are skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SdkExtensionVersions.extensionVersion(Build.VERSION_CODES.R)
            SdkExtensionVersions.extensionVersion(Build.VERSION_CODES.S)
            SdkExtensionVersions.extensionVersion(Build.VERSION_CODES.TIRAMISU)
            SdkExtensionVersions.extensionVersion(1000000)
        }
    }

    @JvmStatic
    fun isTiramisuOrLater(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            false
        } else Build.VERSION.CODENAME != "REL" && Build.VERSION.CODENAME.uppercase(Locale.ROOT)
            .compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0
    }

}

/**
 * simple facade of extending SdkExtensions
 */
@Suppress("WeakerAccess")
object SdkExtensionVersions {
    fun extensionVersion(versionCode: Int): Int =
        SdkExtensions.getExtensionVersion(versionCode)
}
