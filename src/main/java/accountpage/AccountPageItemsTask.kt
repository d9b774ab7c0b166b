package accountpage

import app.auth.AuthManager
import app.json.JsonHelper
import app.res2.ActivityIds
import app.res2.StringIds
import app.settings.SettingsIdentifier
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.accountPage.AccountPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

/**
 * Builds the account rows in a fixed order: premium status, email, logout.
 */
class AccountPageItemsTask(
    private val viewModel: AccountPageViewModel
) : suspend () -> List<SettingsPageDataModel> {

    override suspend fun invoke(): List<SettingsPageDataModel> {
        val context = viewModel.accountPageRepository.context
        return listOf(
            SettingsPageDataModel(
                id = ActivityIds.settings_premium,
                headline =
                context.getString(StringIds.premium_is) + " " +
                    context.getString(
                        if (DToxSharedPrefs.PREMIUM_SUB_STATUS) StringIds.active
                        else StringIds.inactive
                    ),
                body = JsonHelper.fromJson(
                    ActivePremiumPlanDataModel::class.java,
                    DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA
                )?.packageType
                    ?.plus(" ")
                    ?.plus(context.getString(StringIds.plan))
                    ?.lowercase()
                    ?: ""
            ),
            SettingsPageDataModel(
                id = ActivityIds.settings_email,
                headline = context.getString(StringIds.email),
                body = AuthManager.getCurrentUser()?.email ?: ""
            ),
            SettingsPageDataModel(
                id = ActivityIds.settings_logout,
                headline = context.getString(StringIds.logout),
                skipDataCollectionPage = true,
                settingsIdentifier = SettingsIdentifier.LOGOUT
            )
        )
    }
}
