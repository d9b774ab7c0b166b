/*
 * Builds the account page rows on each call. Premium state comes from DToxSharedPrefs, the email
 * from AuthManager, and display text from the context held by the view model's repository.
 */
package accountpage

import app.auth.AuthManager
import com.google.gson.Gson
import app.res2.ActivityIds
import app.res2.StringIds
import settings.SettingsIdentifier
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.accountPage.AccountPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main.data.ActivePremiumPlanDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel

/**
 * Holds the view model only to reach its repository's context, and keeps no state between calls.
 */
class AccountPageItemsTask(
    private val viewModel: AccountPageViewModel
) : suspend () -> List<SettingsPageDataModel> {

    override suspend fun invoke(): List<SettingsPageDataModel> {
        val context = viewModel.accountPageRepository.context
        // The row order is fixed: premium, email, logout. The premium title joins premium_is with
        // active or inactive, chosen by PREMIUM_SUB_STATUS. Its message is the parsed plan's
        // packageType, a space and the plan string, lowercased as a whole, or empty when the parse
        // or packageType gives null. The email falls back to empty when there is no current user,
        // and only the logout row carries an arrow and an identifier.
        return listOf(
            SettingsPageDataModel(
                icon = ActivityIds.settings_premium,
                title =
                context.getString(StringIds.premium_is) + " " +
                    context.getString(
                        if (DToxSharedPrefs.PREMIUM_SUB_STATUS) StringIds.active
                        else StringIds.inactive
                    ),
                message = Gson().fromJson(
                    DToxSharedPrefs.ACTIVE_PREMIUM_PLAN_DATA,
                    ActivePremiumPlanDataModel::class.java
                )?.packageType
                    ?.plus(" ")
                    ?.plus(context.getString(StringIds.plan))
                    ?.lowercase()
                    ?: ""
            ),
            SettingsPageDataModel(
                icon = ActivityIds.settings_email,
                title = context.getString(StringIds.email),
                message = AuthManager.getCurrentUser()?.email ?: ""
            ),
            SettingsPageDataModel(
                icon = ActivityIds.settings_logout,
                title = context.getString(StringIds.logout),
                hasArrow = true,
                identifiers = SettingsIdentifier.LOGOUT
            )
        )
    }
}
