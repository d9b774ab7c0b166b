/*
 * Builds the list of launchable apps on the device, leaving out this app itself, as
 * WhiteListAppItem entries sorted by name. The package manager is queried for activities that
 * match a MAIN intent in the LAUNCHER category. Their package names go into a set, so an app with
 * several launcher activities appears once. Each package is then mapped to its name and icon
 * through AppConfig.
 */
package app.newsession

import android.content.Intent
import app.config.AppConfig
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem

object LoadAllAppsCoroutine {
    suspend fun load(): List<WhiteListAppItem> {
        val ctx = DToxApplication.AppContextProvider.getAppContext()
        val pm = ctx.packageManager
        val apps = HashSet<String>()
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val allApps = pm.queryIntentActivities(intent, 0)
        for (itemApp in allApps) {
            // Entries whose activity or application info is null are skipped rather than failing.
            val packageName = itemApp.activityInfo?.applicationInfo?.packageName ?: continue
            if (!packageName.equals(ctx.packageName, ignoreCase = true)) {
                apps.add(itemApp.activityInfo.applicationInfo.packageName)
            }
        }

        return apps
            .map { packageName ->
                WhiteListAppItem(
                    AppConfig.getAppName(DToxApplication.AppContextProvider.getAppContext(), packageName),
                    packageName,
                    AppConfig.getAppIcon(DToxApplication.AppContextProvider.getAppContext(), packageName)!!
                )
            }
            .sortedWith(AppNameComparator)
    }

    private object AppNameComparator : Comparator<WhiteListAppItem> {
        override fun compare(lhs: WhiteListAppItem, rhs: WhiteListAppItem): Int {
            // Uses the natural ordering of appName via compareValues, which puts null before any
            // value.
            return compareValues(lhs.appName, rhs.appName)
        }
    }
}
