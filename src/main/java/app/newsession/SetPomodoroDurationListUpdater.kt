/*
 * Same two-argument pattern as the activity-list reducer, storing the grouped Pomodoro choices,
 * with their column categories, as the Async passed in.
 */
package app.newsession

import app.dropdown.DropDownCategory
import com.airbnb.mvrx.Async
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Stores the list in pomodoroSessionDropDown only; copy keeps all other state fields unchanged.
 */
object SetPomodoroDurationListUpdater: Function2<NewSessionPageState, Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>, NewSessionPageState> {
    /**
     * A Fail or Loading value replaces any earlier list.
     */
    override fun invoke(state: NewSessionPageState, pomodoroSessionDropDown: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>>): NewSessionPageState {
        return state.copy(pomodoroSessionDropDown = pomodoroSessionDropDown)
    }
}
