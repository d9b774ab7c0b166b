/*
 * Supplies the settings page's rows as data models. Each row is tagged with a SettingsIdentifier
 * that tells it apart from the others.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.settingsPage

import android.content.Context
import app.res2.ActivityIds
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data.SettingsPageDataModel
import settings.SettingsIdentifier

/**
 * The settings page's rows: the account page, the prevent-uninstall switch (the stored
 * BIND_ADMIN flag) and feedback.
 */
class SettingsPageRepository {
    /**
     * The application context is taken once, when the repository is built, and used for every
     * label lookup.
     */
    val context: Context = DToxApplication.AppContextProvider.getAppContext()

    /**
     * A new list is built on each call, so the switch reflects DToxSharedPrefs.BIND_ADMIN as read
     * at that moment. The My account row sets no icon and relies on the model's default. The
     * feedback icon comes from ActivityIds, and the uninstall icon from R.drawable.
     */
    fun getSettings(): List<SettingsPageDataModel> = listOf(
        SettingsPageDataModel(
            title = context.getString(StringIds.my_account),
            hasArrow = true,
            identifiers = SettingsIdentifier.MY_ACCOUNT
        ),
        SettingsPageDataModel(
            icon = R.drawable.ic_app_remove,
            title = context.getString(StringIds.prevent_uninstall),
            hasSwitch = true,
            switchValue = DToxSharedPrefs.BIND_ADMIN,
            identifiers = SettingsIdentifier.PREVENT_UNINSTALL
        ),
        SettingsPageDataModel(
            icon = ActivityIds.ic_rating_star_fill,
            title = context.getString(StringIds.setting_page_feedback),
            hasArrow = true,
            identifiers = SettingsIdentifier.FEEDBACK
        )
    )
}
