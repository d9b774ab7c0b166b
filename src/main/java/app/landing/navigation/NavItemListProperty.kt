/*
 * Reflective property reference that reads navItemList from a LandingPageState. Its signature
 * declares an Async return, so callers read a loading or loaded list.
 */
package app.landing.navigation

import kotlin.jvm.internal.PropertyReference1Impl
import app.userinfo.LandingPageState

class NavItemListProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        // Throws ClassCastException for any receiver that is not a LandingPageState.
        return (receiver as LandingPageState).navItemList
    }

    companion object {
        @JvmField
        val instance = NavItemListProperty(
            LandingPageState::class.java,
            "navItemList",
            "getNavItemList()Lcom/airbnb/mvrx/Async;",
            0
        )
    }
}
