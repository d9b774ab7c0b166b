/*
 * Builds the full-screen feedback page as a white, horizontally padded lazy column whose rows come
 * from FeedbackLazyListBuilder. The page owns the typed text as remembered state. It hands that
 * state, along with the activity view model, to the builder, which passes both on to the input and
 * submit rows.
 */
package app.rating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.rating.FeedbackLazyListBuilder
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import com.airbnb.mvrx.compose.mavericksActivityViewModel

@Composable
fun FeedbackPage() {
    // Activity-scoped view model shared with the main page
    val viewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    // Remembered so the text survives recomposition. It starts empty, which the submit action
    // rejects until something is typed.
    val feedbackText = remember { mutableStateOf(TextFieldValue("")) }

    Box (Modifier.fillMaxSize(), Alignment.TopStart) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .background(Color.White, RectangleShape)
                .padding(horizontal = 16.dp, vertical = 0.dp),
            content = FeedbackLazyListBuilder(feedbackText, viewModel)
        )
    }


}
