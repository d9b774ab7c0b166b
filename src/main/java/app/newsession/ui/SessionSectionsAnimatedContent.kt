/*
 * Draws the body of a section panel: a bordered, light grey rounded column that lays out each
 * section pair through DropDownSection. Each section's grid width comes from its DropDownCategory:
 * THREE_GRID maps to 3, TWO_GRID to 2 and SINGLE_GRID to 1, and any other category draws nothing.
 * The AnimatedVisibilityScope passed to invoke is not read. The view model and both MutableState
 * flags are handed unchanged to every section.
 */
package app.newsession.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dropdown.DropDownCategory
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

class SessionSectionsAnimatedContent(private val borderColor: Color, private val sectionItems: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>?, private val viewModel: NewSessionPageViewModel, private val dropDownExpanded: MutableState<Boolean>, private val showDialog: MutableState<Boolean>) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Border and background share the 10.dp corner radius, so the grey fill stays inside the
        // 2.dp outline. The top 8.dp padding sits outside both, and the 16.dp padding sits inside.
        Column(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 0.dp)
                .fillMaxWidth()
                .border(2.dp, borderColor, RoundedCornerShape(10.dp))
                .background(Color.LightGray, RoundedCornerShape(10.dp))
                .padding(16.dp)
        ) {
            // Sections are drawn in list order. A null or empty sectionItems list leaves the
            // bordered column with no content.
            sectionItems?.forEach { section ->
                when(section.first){
                DropDownCategory.THREE_GRID -> {
                    DropDownSection(
                        gridType = 3,
                        sectionItem = section,
                        viewModel = viewModel,
                        dropDownExpanded = dropDownExpanded,
                        showDialog = showDialog
                    )
                }
                DropDownCategory.TWO_GRID -> {
                    DropDownSection(
                        gridType = 2,
                        sectionItem = section,
                        viewModel = viewModel,
                        dropDownExpanded = dropDownExpanded,
                        showDialog = showDialog
                    )
                }
                DropDownCategory.SINGLE_GRID -> {
                    DropDownSection(
                        gridType = 1,
                        sectionItem = section,
                        viewModel = viewModel,
                        dropDownExpanded = dropDownExpanded,
                        showDialog = showDialog
                    )
                }
                else -> {

                }
                }
            }
        }
    }
}
