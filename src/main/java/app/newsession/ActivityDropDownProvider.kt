package app.newsession

import android.content.Context
import app.res2.ActivityIds
import app.res2.StringIds
import app.activity.ActivityType
import app.dropdown.DropDownCategory
import app.dropdown.DropDownItemKind
import app.dropdown.SessionCategory
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Builds the activity picker entries for a new session.
 */
class ActivityDropDownProvider {

    /**
     * Application context, taken once at construction; labels are read from it each time options
     * are built.
     */
    val context: Context =
        DToxApplication.AppContextProvider.getAppContext()

    /**
     * Returns two groups in display order. The first is eight preset activities in a two-column
     * grid. The second is a single-column group holding only the custom entry. Each item's tag is
     * its enum name in lowercase, so WALKING gives "walking". The custom entry is marked by
     * itemKind CUSTOM and passes no icon, unlike the presets. Its label is the custom_activity
     * string prefixed with "+ ". New lists are built on every call, so callers get their own
     * instances.
     */
    fun buildActivityOptions():
            ArrayList<Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>> {

        // Outer list order is the on-screen order of groups. Inner order is the order of items
        // within each grid.
        return arrayListOf(

            Pair(DropDownCategory.TWO_GRID, arrayListOf(
                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_walking),
                    icon = ActivityIds.activity_walking,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.WALKING.value,
                    tag = ActivityType.WALKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_running),
                    icon = ActivityIds.activity_running,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.RUNNING.value,
                    tag = ActivityType.RUNNING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_gym),
                    icon = ActivityIds.activity_gym,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.GYM.value,
                    tag = ActivityType.GYM.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_working),
                    icon = ActivityIds.activity_work,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.WORKING.value,
                    tag = ActivityType.WORKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_cleaning),
                    icon = ActivityIds.activity_cleaning,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.CLEANING.value,
                    tag = ActivityType.CLEANING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_cooking),
                    icon = ActivityIds.activity_cooking,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.COOKING.value,
                    tag = ActivityType.COOKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_meditation),
                    icon = ActivityIds.activity_meditation,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.MEDITATION.value,
                    tag = ActivityType.MEDITATION.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    name = context.getString(StringIds.detox_session_activity_reading),
                    icon = ActivityIds.activity_reading,
                    category = SessionCategory.ACTIVITY,
                    itemKind = DropDownItemKind.NORMAL,
                    activityType = ActivityType.READING.value,
                    tag = ActivityType.READING.name.lowercase()
                )
            )),

            Pair(DropDownCategory.SINGLE_GRID, arrayListOf(
                NewSessionDropDownItemDataModel(
                    name = "+ ${context.getString(StringIds.custom_activity)}",
                    category = SessionCategory.ACTIVITY,
                    activityType = ActivityType.CUSTOM.value,
                    itemKind = DropDownItemKind.CUSTOM,
                    tag = ActivityType.CUSTOM.name.lowercase()
                )
            ))
        )
    }
}
