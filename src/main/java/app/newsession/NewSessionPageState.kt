/*
 * Holds the Mavericks state for the new-session page. Each loaded list is wrapped in Async, so the
 * UI can tell not-started, loading, success and failure apart, and all of them start as
 * Uninitialized. The duration and activity selections are plain nullable items that stay null
 * until one is chosen.
 */
package app.newsession

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * selectedWhiteListApps alone is also nullable, so readers must handle null as well as each Async
 * state. getAllAppsSearchedList pairs the matched apps with a String.
 */
data class NewSessionPageState(
    val startSessionErrorMessage: Async<String> = Uninitialized,
    val selectedWhiteListApps: Async<List<WhiteListAppItem>>? = Uninitialized,
    val selectedDuration: NewSessionDropDownItemDataModel? = null,
    val selectedActivity: NewSessionDropDownItemDataModel? = null,
    val sessionDropDownList: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>> = Uninitialized,
    val pomodoroSessionDropDown: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>> = Uninitialized,
    val activityList: Async<List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>> = Uninitialized,
    val getAllAppsList: Async<List<WhiteListAppItem>> = Uninitialized,
    val getAllAppsSearchedList: Async<Pair<List<WhiteListAppItem>, String>> = Uninitialized
) : MavericksState
