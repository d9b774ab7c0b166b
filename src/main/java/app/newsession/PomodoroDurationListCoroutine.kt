/*
 * Supplies the options for the number of sessions in the new-session dropdown, as one THREE_GRID
 * group holding the counts 2 through 7. Each item's label matches its noOfSessions value, and
 * every item shares the NO_OF_SESSIONS category and the NORMAL kind. Only the count of 2 has
 * isPremium set to false. The list is built fresh on each call, so callers may change it freely.
 */
package app.newsession

import app.dropdown.DropDownCategory
import app.dropdown.DropDownItemKind
import app.dropdown.SessionCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

class PomodoroDurationListCoroutine(private val viewModel: NewSessionPageViewModel) {
    suspend fun load(): List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>> {
        val itemType = SessionCategory.NO_OF_SESSIONS
        val itemMode = DropDownItemKind.NORMAL
        // Only the two-session option is unlocked; the others are flagged
        val sessionCounts = arrayListOf(
            NewSessionDropDownItemDataModel(displayItem = "2", isPremium = false, category = itemType, type = itemMode, noOfSessions = 2),
            NewSessionDropDownItemDataModel(displayItem = "3", isPremium = true, category = itemType, type = itemMode, noOfSessions = 3),
            NewSessionDropDownItemDataModel(displayItem = "4", isPremium = true, category = itemType, type = itemMode, noOfSessions = 4),
            NewSessionDropDownItemDataModel(displayItem = "5", isPremium = true, category = itemType, type = itemMode, noOfSessions = 5),
            NewSessionDropDownItemDataModel(displayItem = "6", isPremium = true, category = itemType, type = itemMode, noOfSessions = 6),
            NewSessionDropDownItemDataModel(displayItem = "7", isPremium = true, category = itemType, type = itemMode, noOfSessions = 7)
        )
        // The result always holds exactly one pair: the grid category and its list of items.
        return arrayListOf(Pair(DropDownCategory.THREE_GRID, sessionCounts))
    }
}
