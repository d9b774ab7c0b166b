/*
 * Adds one app to the stored whitelist unless a row with its package name already exists; in that
 * case a toast is shown on the main thread instead. The lookup and the insert go through the same
 * DAO, and the view model's whitelist is reloaded only after an insert.
 */
package app.newsession

import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import entity.WhiteListAppEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.toast.Toaster

class AddWhiteListAppCoroutine(
    private val appItem: WhiteListAppItem,
    private val viewModel: NewSessionPageViewModel
) {

    suspend fun run() {
        val existingApp =
            DtoxDatabase.DatabaseProvider.instance.getWhiteListAppDao()
                .findByPackageName(appItem.appPackageName)

        // Duplicates are matched by package name only, so an app stored under a different name
        // still counts as already present.
        if (existingApp != null) {
            // Already whitelisted: tell the user on the main thread
            viewModel.scope.launch(Dispatchers.Main) {
                Toaster.show(
                    StringIds.alredy_exists
                )
            }
        } else {

            DtoxDatabase.DatabaseProvider.instance
                .getWhiteListAppDao()
                .insertAll(
                    WhiteListAppEntity(
                        null,
                        appName = appItem.appName,
                        appPackageName = appItem.appPackageName
                    )
                )

            viewModel.loadWhiteListedApps()
        }
    }
}
