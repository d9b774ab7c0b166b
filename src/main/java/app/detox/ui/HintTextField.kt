/*
 * Draws a bordered, rounded single-input text field whose text lives in a caller-owned
 * MutableState, so the caller both supplies and reads the current value. Edits flow from the
 * TextField through a remembered callback that writes to that state only when the length limit
 * allows it, and the next recomposition shows the stored value. Hint text shows as a placeholder
 * while the field is empty, and the isSmall flag switches between a fixed narrow width and full
 * width.
 */
package app.detox.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

/**
 * The textSize and textAlign parameters style only the placeholder; typed text uses the
 * TextField's default style because no textStyle is passed. cornerRadius is in dp and applies to
 * both background and border.
 */
@Composable
fun HintTextField(
    hintText: String,
    enteredText: MutableState<TextFieldValue>,
    inputType: KeyboardType = KeyboardType.Text,
    textSize: TextUnit = 18.sp,
    textAlign: TextAlign = TextAlign.Center,
    maxCharacters: Int = 0,
    isSmall: Boolean = false,
    cornerRadius: Float = 5f,
    maxLines: Int = Int.MAX_VALUE
) {
    // Accepts the new value only while it stays within maxCharacters (0 means no limit)
    val onValueChange = remember(enteredText, maxCharacters) {
        { newText: TextFieldValue ->
            if (maxCharacters == 0 || newText.text.length <= maxCharacters)
                // A rejected edit is simply dropped, so the field keeps its last accepted value;
                // with maxCharacters = 4 and "abcd" shown, typing "e" yields "abcde" (length 5),
                // which is ignored. The lambda is remembered per enteredText and maxCharacters, so
                // changing either rebuilds it with the new limit.
                enteredText.value = newText
        }
    }
    // Small fields are 150 dp wide; otherwise the field spans its parent.
    val modifier = if (isSmall) Modifier.width(150.dp) else Modifier.fillMaxWidth()
    // Because the 150 dp width comes before fillMaxWidth in the chain, fillMaxWidth can only fill
    // that 150 dp in the small case. The field sits at the start when small and at the end
    // otherwise.
    Box(
        modifier
            .fillMaxWidth()
            .background(AppColors.themeTone10, RoundedCornerShape(cornerRadius.dp))
            .border(2.dp, AppColors.themeTone06, RoundedCornerShape(cornerRadius.dp))
            .padding(horizontal = 8.dp, vertical = 0.dp),
        contentAlignment = if (isSmall) Alignment.CenterStart else Alignment.CenterEnd,
    ) {
        // All indicator colours equal the background colour, which hides the underline so only the
        // Box border marks the field.
        TextField(
            value = enteredText.value,
            onValueChange = onValueChange,
            placeholder = {
                Text(
                    text = hintText,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.themeTone12,
                    fontSize = textSize,
                    textAlign = textAlign,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = inputType
            ),
            maxLines = maxLines,
            colors = TextFieldDefaults.textFieldColors(
                textColor = AppColors.themeTone06,
                backgroundColor = AppColors.themeTone10,
                cursorColor = AppColors.themeTone06,
                focusedIndicatorColor = AppColors.themeTone10,
                unfocusedIndicatorColor = AppColors.themeTone10,
                disabledIndicatorColor = AppColors.themeTone10
            )
        )
    }
}
