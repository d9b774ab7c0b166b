/*
 * Applies a dropdown choice. By category, it logs an analytics event, stores the choice in the
 * view model and may open the premium dialog. It then flips the expanded state, which happens for
 * every category.
 */
package app.newsession.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.analytics.Analytics
import app.dropdown.SessionCategory
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

    fun DropDownItemClickAction(
        item: NewSessionDropDownItemDataModel,
        viewModel: NewSessionPageViewModel,
        context: Context,
        showPremiumDialog: MutableState<Boolean>?,
        expanded: MutableState<Boolean>,
    ) {
        when (item.category) {
            SessionCategory.ACTIVITY -> {
                val selectActivity = "select_activity_${item.itemIdName}"
                Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", selectActivity)
                viewModel.selectFirstDropDownItem(item)
                // The match is a case-sensitive substring test, so any label containing the custom
                // activity text triggers the premium dialog. The selection above is stored either
                // way.
                if (item.displayItem.contains(
                        context.getString(R.string.custom_activity),
                        ignoreCase = false,
                    )) {
                    showPremiumDialog?.value = true
                }
            }
            SessionCategory.NO_OF_SESSIONS -> {
                // For example, four sessions logs select_session_4.
                val selectSession = "select_session_${item.noOfSessions}"
                Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", selectSession)
                viewModel.selectSecondDropDownItem(item)
                if (item.isPremium) {
                    showPremiumDialog?.value = true
                }
            }
            else -> {}
        }
        // Toggling rather than setting false means a call made while expanded is true closes the
        // menu.
        expanded.value = !expanded.value
    }
