/*
 * Looks up the dropdown option whose id matches the active session's activity, after flattening
 * all option groups from the repository. Custom activities get the session's own display label and
 * the custom icon, while others come back as matched.
 */
package app.productivity

import app.activity.ActivityType
import app.res2.ActivityIds
import app.session.SessionHolder
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.productivityOnPage.ProductivityOnViewModel

suspend fun selectedActivityCoroutine(viewModel: ProductivityOnViewModel): NewSessionDropDownItemDataModel? {
    var selectActivity: NewSessionDropDownItemDataModel? = null
    val activityOptions = mutableListOf<NewSessionDropDownItemDataModel>()
    viewModel.newSessionPageRepository
        .buildActivityOptions()
        .forEach { pair ->
            activityOptions.addAll(pair.second)
        }
    activityOptions.find { dataItem ->
        dataItem.itemId == SessionHolder.activeSessionData()?.activityId
    }.let { option ->
        selectActivity = option
        // This override runs after the plain assignment, so a custom match is replaced, and a
        // missing option stays null.
        if (SessionHolder.activeSessionData()?.activityId == ActivityType.CUSTOM.value) {
            selectActivity =
                option?.copy(
                    displayItem = SessionHolder.activeSessionData()?.displayActivity ?: "",
                    icon = ActivityIds.activity_custom
                )
        }
    }

    return selectActivity

}
