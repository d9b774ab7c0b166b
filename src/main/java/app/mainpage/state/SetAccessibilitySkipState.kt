/*
 * A reducer that copies the page state with isAccessibilitySkip set to accessibilitySkip, a field
 * that is always true.
 */
package app.mainpage.state

import kotlin.jvm.internal.Lambda

class SetAccessibilitySkipState : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    val accessibilitySkip: Boolean = true

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(isAccessibilitySkip = accessibilitySkip)
    }
}
