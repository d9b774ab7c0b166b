// The other parts of a notification that app/notify's NotificationBuilder shows, and the defaults
// it starts from (the notification library's payload and configuration types, named here).
package payload

import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationCompat

/**
 * Holds the intents for click and clear, cancelOnClick (true by default) and timeout (0L by
 * default). contacts is a val list, so it is filled in place rather than replaced.
 */
class NotificationMeta(
    var clickIntent: PendingIntent? = null,
    var clearIntent: PendingIntent? = null,
    var cancelOnClick: Boolean = true,
    var category: String? = null,
    var group: String? = null,
    var localOnly: Boolean = false,
    var sticky: Boolean = false,
    var timeout: Long = 0L,
    val contacts: ArrayList<String?> = ArrayList()
)

// channelImportance takes NotificationCompat's priorities (-2..2); the channel gets the matching
// NotificationManager importance (1..5).
class NotificationAlerts(
    var lockScreenVisibility: Int = NotificationCompat.VISIBILITY_PRIVATE,
    var channelKey: String = "application_notification",
    var channelName: String = "Application notifications.",
    var channelDescription: String = "General application notifications.",
    var channelImportance: Int = NotificationCompat.PRIORITY_DEFAULT,
    var lightColor: Int = 0,
    var vibrationPattern: List<Long> = ArrayList(),
    var sound: Uri? = Settings.System.DEFAULT_NOTIFICATION_URI,
    var showBadge: Boolean = true
)

/**
 * 0xFF4A90E2 is above Int's range and so is a Long literal in Kotlin. toInt keeps its low 32 bits
 * as a negative Int, the packed ARGB form that Android colours use. The default icon is the
 * platform's generic app icon.
 */
class NotificationHeader(
    var icon: Int = android.R.drawable.sym_def_app_icon,
    var color: Int = 0xFF4A90E2.toInt(),
    var headerText: CharSequence? = null,
    var showTimestamp: Boolean = true
)

/**
 * With showProgress and enablePercentage both false by default, a new instance asks for no
 * progress display.
 */
class NotificationProgress(
    var enablePercentage: Boolean = false,
    var progressPercent: Int = 0,
    var showProgress: Boolean = false
)

/**
 * header and alerting are vals created for each instance, so every config has its own objects to
 * change. notificationManager starts as null.
 */
class NotifyConfig(
    var notificationManager: NotificationManager? = null,
    val header: NotificationHeader = NotificationHeader(),
    val alerting: NotificationAlerts = NotificationAlerts()
)
