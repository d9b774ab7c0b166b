/*
 * Resolves the dropdown option for the active pomodoro session's activity, relabelling it for
 * custom activities and break phases. It flattens every group the repository builds into one list
 * and matches by activity id. It then picks the label from whether the activity is custom and
 * whether the session is in a work phase.
 */
package app.productivity

import app.activity.ActivityType
import logging.AppLogger
import app.res2.ActivityIds
import app.res2.StringIds
import app.session.SessionHolder
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel

suspend fun pomodoroSelectedActivityCoroutine(viewModel: ProductivityOnViewModel): NewSessionDropDownItemDataModel? {
    var selectActivity: NewSessionDropDownItemDataModel? = null
    val activityOptions = mutableListOf<NewSessionDropDownItemDataModel>()
    // Only the second element of each pair, the option list, is kept; the first is dropped.
    viewModel.newSessionPageRepository
        .buildActivityOptions()
        .forEach { pair ->
            activityOptions.addAll(pair.second)
        }
    // find returns null when no option matches, so every branch then yields null, since copy runs
    // only on a found option.
    activityOptions.find { dataItem ->
        dataItem.itemId == SessionHolder.activePomodoroSessionData()?.activityId
    }.let { option ->
        if (SessionHolder.activePomodoroSessionData()?.activityId == ActivityType.CUSTOM.value) {
            if (SessionHolder.isPomodoroWorkSession()) {

                // Custom activities show their own label with the custom icon
                selectActivity = option?.copy(
                    displayItem = SessionHolder.activePomodoroSessionData()?.displayActivity ?: "",
                    icon = ActivityIds.activity_custom
                )
            } else {
                // During a break, the title becomes the short-break label even for custom
                // activities.
                val shortBreak = DToxApplication.AppContextProvider.getAppContext().getString(StringIds.short_break)
                selectActivity = option?.copy(
                    displayItem = shortBreak
                )
            }
        } else {
            AppLogger.log("==>${SessionHolder.isPomodoroWorkSession()}")
            // Only a work phase returns the matched option without changes.
            if (SessionHolder.isPomodoroWorkSession()) {
                selectActivity = option
            } else {
                // Unlike the custom work case, the matched option keeps its own icon here.
                val shortBreak = DToxApplication.AppContextProvider.getAppContext().getString(StringIds.short_break)
                selectActivity = option?.copy(
                    displayItem = shortBreak
                )
            }
        }
    }

    return selectActivity

}
