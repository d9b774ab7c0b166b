/*
 * Draws SessionDropDownItem from values captured when the instance is built, so it shows later
 * changes only when the caller creates a new renderer.
 */
package app.productivity.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import app.session.SessionType

class DropDownItemRenderer(
    private val limit: Pair<String, Float>,
    private val selectedItem: NewSessionDropDownItemDataModel?,
    private val sessionLength: Long,
    private val enabled: Boolean,
    private val label: String,
    private val colors: SessionType,
    // Change flags of the call being restarted; recomposition tracks them itself.
    private val changedFlags: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Same mapping as DropDownItemContent: sessionLength supplies the packed color bits, and a
        // null selectedItem passes through as a null activity.
        SessionDropDownItem(
            timerTextProgress = limit,
            activity = selectedItem,
            color = Color(sessionLength.toULong()),
            enabled = enabled,
            pomodoroSessionText = label,
            sessionType = colors
        )
    }
}
