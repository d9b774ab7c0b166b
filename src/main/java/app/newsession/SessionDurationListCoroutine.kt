/*
 * Supplies the duration options for the new-session dropdown in two groups: six preset lengths in
 * a THREE_GRID group, then one custom entry in a SINGLE_GRID group. Each label is the number
 * followed by a localized unit string. Each preset's millisecond value matches its label; for
 * example, 14400000 = 4 × 3,600,000 gives 4 hours.
 */
package app.newsession

import app.dropdown.DropDownCategory
import app.dropdown.DropDownItemKind
import app.dropdown.SessionCategory
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

class SessionDurationListCoroutine(private val viewModel: NewSessionPageViewModel) {
    suspend fun load(): List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>> {
        // The repository's context resolves the localized unit and custom-entry strings.
        val context = viewModel.newSessionPageRepository.context
        val itemType = SessionCategory.DURATION
        val normalMode = DropDownItemKind.NORMAL
        // Durations are in milliseconds
        val durations = arrayListOf(
            NewSessionDropDownItemDataModel(300000L, "5 " + context.getString(R.string.mins), false, category = itemType, type = normalMode),
            NewSessionDropDownItemDataModel(600000L, "10 " + context.getString(R.string.mins), false, category = itemType, type = normalMode),
            NewSessionDropDownItemDataModel(900000L, "15 " + context.getString(R.string.mins), false, category = itemType, type = normalMode),
            NewSessionDropDownItemDataModel(1800000L, "30 " + context.getString(R.string.mins), false, category = itemType, type = normalMode),
            NewSessionDropDownItemDataModel(3600000L, "1 " + context.getString(R.string.hours), false, category = itemType, type = normalMode),
            NewSessionDropDownItemDataModel(14400000L, "4 " + context.getString(R.string.hours), false, category = itemType, type = normalMode)
        )
        // The custom entry carries a duration of 0L and the CUSTOM kind. Its third argument is
        // true, while every preset passes false.
        val customDuration = arrayListOf(
            NewSessionDropDownItemDataModel(0L, "+ " + context.getString(R.string.custom_duration), true, category = itemType, type = DropDownItemKind.CUSTOM)
        )
        // The presets come first and the custom entry second, in that order within the returned
        // list.
        return arrayListOf(
            Pair(DropDownCategory.THREE_GRID, durations),
            Pair(DropDownCategory.SINGLE_GRID, customDuration)
        )
    }
}
