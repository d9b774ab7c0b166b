/*
 * Handles a click on one drop-down entry. It logs an analytics event, passes the entry to the view
 * model selector for its category, sets the custom state for custom entries and then flips
 * toggleState.
 */
package app.newsession.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.R
import app.analytics.Analytics
import app.dropdown.SessionCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Implementing Function0 lets an instance be passed straight to a Compose onClick. A null
 * customState is simply skipped.
 */
internal class DropDownItemClick(
    private val dropDownItem: NewSessionDropDownItemDataModel,
    private val viewModel: NewSessionPageViewModel,
    private val context: Context,
    private val customState: MutableState<Boolean>?,
    private val toggleState: MutableState<Boolean>
) : Function0<Unit> {

    override fun invoke() {
        // Only the ACTIVITY and DURATION categories select anything; any other category goes
        // straight to the toggle below.
        when (dropDownItem.category) {
            SessionCategory.ACTIVITY -> {
                // The event name embeds itemIdName, so an item whose itemIdName is read logs
                // select_activity_read.
                Analytics.logEvent("SessionPage", "NewSessionPageHome", "select_activity_${dropDownItem.itemIdName}")
                // Activities go to selectFirstDropDownItem and durations to
                // selectSecondDropDownItem.
                viewModel.selectFirstDropDownItem(dropDownItem)
                // The check is a substring match against the localized custom_activity string, so
                // any display text containing it sets the custom state.
                if (dropDownItem.displayItem.contains(context.getString(R.string.custom_activity))) {
                    customState?.let { it.value = true }
                }
            }
            SessionCategory.DURATION -> {
                // The duration is logged in milliseconds, so a 1500000 ms entry logs
                // select_duration_1500000.
                Analytics.logEvent("SessionPage", "NewSessionPageHome", "select_duration_${dropDownItem.durationInMillis}")
                viewModel.selectSecondDropDownItem(dropDownItem)
                if (dropDownItem.displayItem.contains(context.getString(R.string.custom_duration))) {
                    customState?.let { it.value = true }
                }
            }
            else -> Unit
        }
        // Any click, with or without a category, flips the drop-down state
        toggleState.value = !toggleState.value
    }
}
