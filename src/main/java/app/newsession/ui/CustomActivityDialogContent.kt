/*
 * Draws the body of the custom-activity sheet: a title, a multi-line text field bound to the
 * caller's input state, and a row with Cancel and Save. Both buttons build an action object from
 * the same four parameters and run it on click, so what each does lives in those action classes,
 * not here. The keyboard state changes only the trailing space, never the controls.
 */
package app.newsession.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.detox.ui.HintTextField
import app.detox.ui.KeyboardState
import app.res2.R
import app.session.SessionType
import app.theme.AppColors
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Sheet body for naming a custom activity. Input text and the dialog flag are passed in as state,
 * so the Cancel and Save actions change the same values the caller reads.
 */
@Composable
fun CustomActivityDialogContent(
    inputText: MutableState<TextFieldValue>,
    isKeyboardOpen: KeyboardState,
    sessionType: SessionType,
    showCustomActivityDialog: MutableState<Boolean>,
    newSessionPageViewModel: NewSessionPageViewModel
) {
    // Modifier order puts the white background under the 16dp padding, so the padded margin is
    // white too; the two positional arguments after the modifier are the vertical arrangement and
    // the horizontal alignment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        val typography = MaterialTheme.typography
        // One style is shared by the title and both buttons, so all three keep the same size,
        // weight and centring.
        val customActivityTypography = typography.h5.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        // The title's colour comes from the theme tone, while its size and weight come from the
        // shared style.
        Text(
            text = stringResource(R.string.custom_activity),
            color = AppColors.themeTone01,
           style = customActivityTypography
        )
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))

        // maxLines of 5 lets a long activity name wrap over several lines instead of staying on
        // one line.
        HintTextField(
            hintText = stringResource(R.string.your_activity),
            enteredText = inputText,
            inputType = KeyboardType.Text,
            maxLines = 5)

        Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))

        // Vertical centring lines up Cancel, the gap and Save along the row's middle, whatever
        // their heights.
        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
           verticalAlignment = Alignment.CenterVertically){
            Text(
                text = stringResource(R.string.cancel_tag),
                modifier = Modifier.clickable {
                         // A new action object is built on each click from the current parameters
                         // and run at once through invoke.
                         CustomActivityCancelAction(
                             inputText,
                             sessionType,
                             showCustomActivityDialog,
                             newSessionPageViewModel
                         ).invoke()
                },
                color =AppColors.greenVariant,
                style = customActivityTypography
            )
            // This is only a minimum gap, because SpaceBetween already pushes Cancel and Save to
            // the two ends of the row.
            Spacer(modifier = Modifier.size(width = 34.dp, height = 16.dp))
            // Save differs from Cancel only in its colour; its text style and click wiring follow
            // the same pattern.
            Text(
                text = stringResource(R.string.save),
                modifier = Modifier.clickable {
                    // Save receives the very same MutableState objects as Cancel, so whatever it
                    // writes to inputText or showCustomActivityDialog is seen by the caller and by
                    // this sheet on the next recomposition.
                    CustomActivitySaveAction(
                        inputText,
                        sessionType,
                        showCustomActivityDialog,
                        newSessionPageViewModel
                    ).invoke()
                },
                color =AppColors.themeTone08,
                style = customActivityTypography
            )
        }

        // While the keyboard is open, 300dp of empty space is added below the buttons, so the
        // sheet's content sits higher.
        if(isKeyboardOpen == KeyboardState.Opened){
            // The spacer sits inside the Column after the buttons, so it makes the sheet taller
            // rather than covering anything; once the keyboard closes it is dropped on the next
            // recomposition.
            Spacer(modifier = Modifier.fillMaxWidth().height(300.dp))
        }


    }
}
