/*
 * Supplies a page-state reducer that changes only selectedActivity, taking it from a shared
 * mutable reference; a null element clears the selection, and all other fields carry over through
 * copy.
 */
package app.newsession

import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import kotlin.jvm.internal.Ref

/**
 * The ref is read when the reducer runs, not when it is built.
 */
class SetSelectedActivityUpdater(private val selectedItemRef: Ref.ObjectRef<NewSessionDropDownItemDataModel?>): Function1<NewSessionPageState, NewSessionPageState> {
    override fun invoke(state: NewSessionPageState): NewSessionPageState {
        return state.copy(selectedActivity = selectedItemRef.element)
    }

}
