/*
 * Builds the whitelist shown on the session-completed page. It reads the stored whitelist rows
 * from the Room database, then looks up each package's display name and icon through AppConfig.
 */
package app.sessioncompleted

import androidx.room.Room
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication.AppContextProvider
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import app.config.AppConfig

class LoadWhiteListedAppsCoroutine {
     suspend fun loadWhiteListedApps(): List<WhiteListAppItem> {
        // Creates the shared database instance on first use, so later calls reuse it.
        if (DtoxDatabase.INSTANCE == null) {
            DtoxDatabase.INSTANCE = Room.databaseBuilder(
                AppContextProvider.getAppContext(),
                DtoxDatabase::class.java,
                "restaurant_database"
            )
                .allowMainThreadQueries()
                .addMigrations(DtoxDatabase.MIGRATION_1_2)
                .build()
        }
        return DtoxDatabase.INSTANCE!!.getWhiteListAppDao().getAll().map {
            // A null package name becomes an empty string before the lookups. A null icon from
            // getAppIcon throws, which fails the whole load.
            val packageName = it.appPackageName ?: ""
            val title = AppConfig.getAppName(AppContextProvider.getAppContext(), packageName)
            val appIcon = AppConfig.getAppIcon(
                AppContextProvider.getAppContext(), packageName
            )!!
            WhiteListAppItem(title, packageName, appIcon)
        }
    }
}
