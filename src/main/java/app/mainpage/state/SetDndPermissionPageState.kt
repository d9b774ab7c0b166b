/*
 * A reducer constructed with a flag; it returns a copy of the page state with
 * showDndPremissionPage set to that flag.
 */
package app.mainpage.state

import kotlin.jvm.internal.Lambda

class SetDndPermissionPageState(val dndPermission: Boolean) : Lambda<MainActivityPageState>(1),
    Function1<MainActivityPageState, MainActivityPageState> {

    override fun invoke(currentState: MainActivityPageState): MainActivityPageState {
        return currentState.copy(showDndPremissionPage = dndPermission)
    }
}
