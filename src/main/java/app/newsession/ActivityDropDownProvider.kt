/*
 * Supplies the fixed choices for the activity drop-down on the new-session page as a list of
 * (layout category, items) pairs, with every item tagged SessionCategory.ACTIVITY. Each preset
 * couples a localized label, an icon resource and an ActivityType constant, and both itemId (the
 * enum's value) and itemIdName come from that constant. The class keeps only a context, read when
 * an instance is created. Each call to buildActivityOptions resolves all labels through that
 * context, so labels reflect its resources at call time rather than at construction.
 */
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
 * Holds no state besides the context, so separate instances build identical lists and the method
 * can be called any number of times.
 */
class ActivityDropDownProvider {

    /**
     * Fetched from DToxApplication.AppContextProvider during construction, so an instance should
     * be created only once that provider can return a context. The same reference then serves
     * every getString call.
     */
    val context: Context =
        DToxApplication.AppContextProvider.getAppContext()

    /**
     * Returns two groups in display order. The first is eight preset activities in a two-column
     * grid. The second is a single-column group holding only the custom entry. Each item's itemIdName is
     * its enum name in lowercase, so WALKING gives "walking". The custom entry is marked by
     * type CUSTOM and passes no icon, unlike the presets. Its label is the custom_activity
     * string prefixed with "+ ". New lists are built on every call, so callers get their own
     * instances.
     */
    fun buildActivityOptions():
            ArrayList<Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>> {

        // Order inside each group follows the order of entries here, and the outer list puts the
        // preset grid before the custom entry. All presets share kind NORMAL and differ only in
        // string id, icon id and enum constant, so adding a preset means one more block with all
        // three matched. Because itemId and itemIdName come from the same constant, the two
        // identifiers stay consistent; for example, READING gives READING.value and "reading". The
        // custom item omits icon, so it gets whatever default the model's constructor declares.
        return arrayListOf(

            Pair(DropDownCategory.TWO_GRID, arrayListOf(
                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_walking),
                    icon = ActivityIds.activity_walking,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.WALKING.value,
                    itemIdName = ActivityType.WALKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_running),
                    icon = ActivityIds.activity_running,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.RUNNING.value,
                    itemIdName = ActivityType.RUNNING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_gym),
                    icon = ActivityIds.activity_gym,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.GYM.value,
                    itemIdName = ActivityType.GYM.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_working),
                    icon = ActivityIds.activity_work,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.WORKING.value,
                    itemIdName = ActivityType.WORKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_cleaning),
                    icon = ActivityIds.activity_cleaning,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.CLEANING.value,
                    itemIdName = ActivityType.CLEANING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_cooking),
                    icon = ActivityIds.activity_cooking,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.COOKING.value,
                    itemIdName = ActivityType.COOKING.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_meditation),
                    icon = ActivityIds.activity_meditation,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.MEDITATION.value,
                    itemIdName = ActivityType.MEDITATION.name.lowercase()
                ),

                NewSessionDropDownItemDataModel(
                    displayItem = context.getString(StringIds.detox_session_activity_reading),
                    icon = ActivityIds.activity_reading,
                    category = SessionCategory.ACTIVITY,
                    type = DropDownItemKind.NORMAL,
                    itemId = ActivityType.READING.value,
                    itemIdName = ActivityType.READING.name.lowercase()
                )
            )),

            Pair(DropDownCategory.SINGLE_GRID, arrayListOf(
                NewSessionDropDownItemDataModel(
                    displayItem = "+ ${context.getString(StringIds.custom_activity)}",
                    category = SessionCategory.ACTIVITY,
                    itemId = ActivityType.CUSTOM.value,
                    type = DropDownItemKind.CUSTOM,
                    itemIdName = ActivityType.CUSTOM.name.lowercase()
                )
            ))
        )
    }
}
