/*
 * Adapts sessionTypeSection to the (Composer, Int) -> Unit function shape, passing it one
 * category's items, the view model and the two states captured at construction.
 */
package app.newsession.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import java.util.ArrayList

internal class NewSessionItemListWrapper(
    private val index: Int,
    private val categoryItems: Pair<DropDownCategory, ArrayList<NewSessionDropDownItemDataModel>>,
    private val viewModel: NewSessionPageViewModel,
    private val isOpen: MutableState<Boolean>,
    private val toggleState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, index: Int) {
        // this.index is passed, so neither the Int argument nor the composer affects which section
        // is drawn.
        sessionTypeSection(this.index, categoryItems, viewModel, isOpen, toggleState)
    }
}
