/*
 * Holds one bottom navigation entry (icon id, destination, label, visibility); every field has a
 * default, so the class can be built with no arguments.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.landingPage.data

import androidx.annotation.Keep
import app.nav.Destination
import app.res2.ActivityIds

@Keep
data class BottomNavItemDataModel(
    val navIcon: Int = ActivityIds.landing_nav_item_home,
    val navIdentifier: Destination = Destination.HOME,
    val navName: String = "",
    val isVisible: Boolean = true
)
