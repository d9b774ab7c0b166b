/*
 * Lays out the body of the custom session-duration dialog: a title, two side-by-side numeric
 * fields for hours and minutes, and Cancel and Save buttons aligned to the end. The caller owns
 * all state; the field text states go to HintTextField, and the Cancel and Save handlers,
 * CustomDurationCancelAction and CustomDurationSaveAction, each get the same hours, minutes,
 * dialog-visibility state and view model. While the keyboard is reported open, extra space is
 * added at the bottom.
 */
package app.newsession.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res2.StringIds
import app.theme.AppColors
import app.detox.ui.KeyboardState
import app.detox.ui.HintTextField
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Keeps no state of its own: it only reads keyboardState and passes the other states to the fields
 * and the two click actions.
 */
@Composable
fun CustomDurationDialogContent(
    keyboardState: KeyboardState,
    hoursState: MutableState<TextFieldValue>,
    minutesState: MutableState<TextFieldValue>,
    showDialogState: MutableState<Boolean>,
    viewModel: NewSessionPageViewModel,
) {
    Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RectangleShape)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
                text = stringResource(StringIds.benifits_custom_duration_title),
                color = AppColors.themeTone01,
                style = MaterialTheme.typography.h5.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A fixed 50 by 100 dp box gives both two-character fields the same narrow size.
            Box(modifier = Modifier.size (50.dp, 100.dp)
            ) {
                // NumberPassword asks for a digit keypad and maxCharacters = 2 limits each field
                // to two characters, so up to 99 can be typed. Minutes are not range-checked here;
                // for example, 90 minutes is later counted as 90 × 60 000 = 5 400 000 ms.
                HintTextField(
                    stringResource(StringIds.hh),
                    hoursState,
                    KeyboardType.NumberPassword,
                    maxCharacters = 2
                )
            }
            // 16 dp gap between the hours field and the minutes field.
            Spacer(modifier = Modifier.width(16.dp))
            Box(modifier = Modifier.size (50.dp, 100.dp)
            ) {
                HintTextField(
                    stringResource(StringIds.mm),
                    minutesState,
                    KeyboardType.NumberPassword,
                    maxCharacters = 2
                )
            }
        }

        Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))

        // End arrangement puts Cancel and then Save at the right edge, with a 34 dp spacer between
        // them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Cancel receives the same four arguments as Save, so both work on the same hours,
            // minutes, visibility state and view model.
            Text(modifier = Modifier.clickable(
                onClick = CustomDurationCancelAction(hoursState, minutesState, showDialogState, viewModel)
            ),
                    text = stringResource(StringIds.cancel_tag),
                    color = AppColors.themeTone11,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
            )

            Spacer(modifier = Modifier.size(34.dp, 16.dp))

            // A new save action is built on each recomposition, but it reads the field states only
            // when clicked, so it uses the last typed values. Validation happens in
            // CustomDurationSaveAction.
            Text(
                    modifier = Modifier.clickable(
                        onClick = CustomDurationSaveAction(hoursState, minutesState, showDialogState, viewModel)
                    ),
                    text = stringResource(StringIds.save),
                    color = AppColors.themeTone06,
                    style = MaterialTheme.typography.h5.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
            )
        }

        // Leave room for the open keyboard
        if (keyboardState == KeyboardState.Opened) {
            // 250 dp is a fixed allowance, not a measured keyboard height. It is added only while
            // the state is KeyboardState.Opened.
            Spacer(modifier = Modifier.fillMaxWidth().height(250.dp))
        }
    }
}
