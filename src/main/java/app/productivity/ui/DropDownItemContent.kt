/*
 * Lazy-list item content that draws SessionDropDownItem from live states held by the caller.
 * Because each state's value is read inside invoke, the item recomposes whenever the limit,
 * selection, label or lock state changes, without the instance being rebuilt.
 */
package app.productivity.ui

import X2.b_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import app.session.SessionType

class DropDownItemContent(
    private val sessionLength: Long,
    private val colors: SessionType,
    private val limitState: MutableState<Pair<String, Float>>,
    private val selectedItemState: MutableState<b_2<NewSessionDropDownItemDataModel>?>,
    private val labelState: MutableState<String>,
    private val lockState: MutableState<Boolean>
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        // The Long is reinterpreted as packed Compose color bits, and a true lock state disables
        // the item.
        SessionDropDownItem(
            timerTextProgress = limitState.value,
            activity = selectedItemState.value?.a(),
            color = Color(sessionLength.toULong()),
            enabled = !lockState.value,
            pomodoroSessionText = labelState.value,
            sessionType = colors
        )
    }
}
