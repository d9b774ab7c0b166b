/*
 * Reflective property reference that reads selectedNavItem from a MainActivityPageState. It
 * returns the currently selected bottom-navigation identifier through one shared instance.
 */
package app.landing.navigation

import kotlin.jvm.internal.PropertyReference1Impl
import app.mainpage.state.MainActivityPageState

class SelectedNavItemProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        // The cast throws for any other receiver, including a LandingPageState with the same
        // property name.
        return (receiver as MainActivityPageState).selectedNavItem
    }

    companion object {
        @JvmField
        val instance = SelectedNavItemProperty(
            MainActivityPageState::class.java,
            "selectedNavItem",
            "getSelectedNavItem()Lio/dalberia/dtoxDigitalDetoxApp/features/landingPage/identifiers/BottomNavItemsIdentifiers;",
            0
        )
    }
}
