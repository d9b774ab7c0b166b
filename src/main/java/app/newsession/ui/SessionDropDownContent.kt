/*
 * Draws the body of a session drop-down as a white, rounded, bordered column that holds one grid
 * section for each entry of sections, top to bottom in list order. Each pair goes to
 * sessionTypeSection along with the view model and the two state holders this class was built
 * with. The category's only role here is to pick the grid's column count.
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
import app.theme.DropDownBorderColor

import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel

/**
 * Holds its inputs as properties, so one instance can be invoked like a function with the
 * AnimatedVisibilityScope receiver that AnimatedVisibility content gets.
 */
internal class SessionDropDownContent(
    val dropDownExpanded: MutableState<Boolean>,
    val addDialogOpen: MutableState<Boolean>,
    val viewModel: NewSessionPageViewModel,
    val sections: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>?
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        // Modifier order matters here. The first 8dp padding sits outside the border as a top gap.
        // The border and the white background share the same 10dp corners. The last 16dp padding
        // insets the sections inside the border.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    color = DropDownBorderColor,
                    shape = RoundedCornerShape(10.dp)
                )
                .background(color = Color.White, shape = RoundedCornerShape(10.dp))
                .padding(16.dp)
        ) {
            // When sections is null or empty, only the empty bordered, padded box is drawn.
            sections?.forEach {
                // The category only sets the column count: three, two or one. Every grid gets the
                // same dropDownExpanded and addDialogOpen.
                when (it.first) {
                    DropDownCategory.THREE_GRID -> {
                        sessionTypeSection(
                            3,
                            it,
                            viewModel,
                            dropDownExpanded,
                            addDialogOpen
                        )
                    }
                    DropDownCategory.TWO_GRID -> {
                        sessionTypeSection(
                            2,
                            it,
                            viewModel,
                            dropDownExpanded,
                            addDialogOpen
                        )
                    }
                    DropDownCategory.SINGLE_GRID -> {
                        sessionTypeSection(
                            1,
                            it,
                            viewModel,
                            dropDownExpanded,
                            addDialogOpen
                        )
                    }
                }
            }
        }
    }
}
