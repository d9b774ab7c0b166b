/*
 * Wraps a call to DropDownSection in a composable function object. gridType, the section pair, the
 * view model and both MutableState flags are fixed at construction, so invoke can be passed
 * wherever a no-argument composable lambda is expected.
 */
package app.newsession.ui

import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DropDownSectionWrapper(
    private val gridType: Int,
    private val dropDownItems: Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>,
    private val viewModel: NewSessionPageViewModel,
    private val dropDownExpanded: MutableState<Boolean>,
    private val showDialog: MutableState<Boolean>,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are forwarded positionally, in constructor order.
        DropDownSection(gridType, dropDownItems, viewModel, dropDownExpanded, showDialog)
    }
}
