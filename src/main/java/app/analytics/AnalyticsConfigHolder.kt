/*
 * Captures a CleverTap config's account id and logger at construction, alongside an Android
 * context, as read-only properties.
 */
package app.analytics

import android.content.Context
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.clevertap.android.sdk.Logger

class AnalyticsConfigHolder(
    val context: Context,
    config: CleverTapInstanceConfig,
) {
    val accountId: String = config.accountId
    val logger: Logger = config.logger
}
