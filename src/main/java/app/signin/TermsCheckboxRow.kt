/*
 * Renders the terms-acceptance row of the sign-in page: a checkbox and a bold label, centred in
 * the full width. The row only reads acceptance from the State that SignInPage passes in. The
 * checkbox callback from ToggleTncCheckbox and the label's click action from ToggleTncAction are
 * both built from that same State and view model, so a tap on either makes the same change.
 */
package app.signin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel

/** Terms checkbox row; tapping the checkbox or the text toggles acceptance. */
@Composable
fun LazyItemScope.TermsCheckboxRow(
    checkedState: State<Boolean>,
    viewModel: SignInPageViewModel,
) {
    // Arrangement.Center keeps the checkbox and label together in the middle of the full-width row
    // instead of spreading them apart.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Reading the value here, during composition, makes this row recompose when checkedState
        // changes.
        val checked = checkedState.value
        // Neither this row nor the toggle writes checkedState directly. Both route the new value
        // through viewModel.changed.
        val toggleTnc = ToggleTncCheckbox(checkedState, viewModel)
        // A checked box uses the app's primary colour with a white tick, and an unchecked box has
        // a black outline.
        val tncColors = CheckboxDefaults.colors(
            checkedColor = colorResource(R.color.colorPrimary),
            uncheckedColor = Color.Black,
            checkmarkColor = Color.White,
        )
        // The box only displays checkedState. It flips once that state is updated, not on the tap
        // alone.
        Checkbox(
            checked = checked,
            onCheckedChange = toggleTnc,
            colors = tncColors,
        )
        // This sets a 5 dp gap between the box and its label.
        Spacer(modifier = Modifier.width(5.dp))
        val linkText = stringResource(R.string.getstarted_tnc_pretext)
        // h5 is copied with only colour, size and weight replaced, so the rest of its style, such
        // as the font family, still comes from the theme.
        val linkStyle = MaterialTheme.typography.h5.copy(
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        // Makes the whole label a second tap target that toggles acceptance exactly like the
        // checkbox.
        val linkMod = Modifier.clickable(onClick = ToggleTncAction(checkedState, viewModel))
        Text(
            text = linkText,
            modifier = linkMod,
            style = linkStyle,
        )
    }
}
