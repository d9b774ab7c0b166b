/*
 * Reflective property reference that reads selectedNavItem from a LandingPageState. The property
 * name matches the one in SelectedNavItemProperty, but the owner class differs.
 */
package app.landing.navigation

import kotlin.jvm.internal.PropertyReference1Impl
import app.userinfo.LandingPageState

class SelectedNavItemStateProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        // Throws ClassCastException for any receiver that is not a LandingPageState.
        return (receiver as LandingPageState).selectedNavItem
    }

    companion object {
        @JvmField
        val instance = SelectedNavItemStateProperty(
            LandingPageState::class.java,
            "selectedNavItem",
            "getSelectedNavItem()Lio/dalberia/dtoxDigitalDetoxApp/features/landingPage/identifiers/BottomNavItemsIdentifiers;",
            0
        )
    }
}
