/*
 * Finds the activity whose display name matches the typed name across every group of the loaded
 * list. If none matches, the current selection is reused as a custom entry named after the text.
 * The result travels in a Ref to SetSelectedActivityUpdater, which a second state update on the
 * view model applies.
 */
package app.newsession

import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import kotlin.jvm.internal.Ref

class SelectActivityByNameUpdater(private val viewModel: NewSessionPageViewModel, private val  itemName: String) : Function1<NewSessionPageState, Unit> {
    override fun invoke(state: NewSessionPageState) {
        val selectedItemRef = Ref.ObjectRef<NewSessionDropDownItemDataModel?>()
        val itemList = ArrayList<NewSessionDropDownItemDataModel>()

        // Flattens all groups into one list; an activity list with no value adds nothing, leaving
        // only the custom fallback.
        state.activityList()?.forEach { dropDown ->
            itemList.addAll(dropDown.second)
        }

        // Keeps the first item for each itemId, so repeats across categories are searched once.
        val seen = HashSet<Any?>()
        val distinctItems: MutableList<NewSessionDropDownItemDataModel> = itemList.filter { seen.add(it.itemId) }.toMutableList()

        // Case-insensitive name match; the first hit wins.
        selectedItemRef.element = distinctItems.find { it.displayItem.lowercase() == itemName.lowercase() }

        // No matching item: turn the current selection into a custom one with the typed name
        if (selectedItemRef.element == null) {
            // Stays null when nothing was selected before.
            selectedItemRef.element = state.selectedActivity?.copy(
                displayItem = itemName,
                icon = R.drawable.activity_custom
            )
        }

        // The result is applied through a separate setState call.
        viewModel.updateState(SetSelectedActivityUpdater(selectedItemRef))
    }
}
