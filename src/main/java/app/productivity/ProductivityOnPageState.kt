package app.productivity

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * The running session page: the timer text with the ring's progress, the chosen activity, the
 * Pomodoro count text, work or break, and the whitelisted apps.
 */
data class ProductivityOnPageState(
    val selectedWhiteListApps: Async<List<WhiteListAppItem>> = Uninitialized,
    val sessionTimerTextProgress: Pair<String, Float> = Pair("", 0f),
    val selectedActivity: Async<NewSessionDropDownItemDataModel?> = Uninitialized,
    val pomodoroSessionText: String = "",
    val isBreakTime: Boolean = false,
) : MavericksState
