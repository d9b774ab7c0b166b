/*
 * Reflective property reference that reads isNeedToShowFloatingPremium from a
 * MainActivityPageState. The shared instance can be used wherever a property reference to that
 * flag is needed.
 */
package app.landing.navigation

import kotlin.jvm.internal.PropertyReference1Impl
import app.mainpage.state.MainActivityPageState

class FloatingPremiumFlagProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        // A receiver of any other type fails this cast with ClassCastException.
        return (receiver as MainActivityPageState).isNeedToShowFloatingPremium
    }

    companion object {
        @JvmField
        val instance = FloatingPremiumFlagProperty(
            MainActivityPageState::class.java,
            "isNeedToShowFloatingPremium",
            "isNeedToShowFloatingPremium()Z",
            0
        )
    }
}
