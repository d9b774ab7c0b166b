package io.dalberia.dtoxDigitalDetoxApp.features.settingsPage.data

import androidx.annotation.Keep
import io.dalberia.dtoxDigitalDetoxApp.R
import settings.SettingsIdentifier

@Keep
data class SettingsPageDataModel(
    val icon: Int = R.drawable.settings_account,
    val title: String = "",
    val message: String = "",
    val hasArrow: Boolean = false,
    val hasSwitch: Boolean = false, // Default is no Switch
    val isPremium: Boolean = false, // False -> not premium
    val switchValue: Boolean = false, // default switch value [On/Off]
    val identifiers: SettingsIdentifier? = null //setting identifier
)
