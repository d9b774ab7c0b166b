/*
 * A reducer that copies the page state with isNeedToShowTryPremiumPage set to tryPremium, a field
 * that is always false.
 */
package app.mainpage.state

import kotlin.jvm.internal.Lambda

class SetTryPremiumState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    val tryPremium: Boolean = false

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isNeedToShowTryPremiumPage = tryPremium)
    }
}
