/*
 * Shows a page heading as a bold, start-aligned 32sp line in themeTone01, preceded by 16dp of
 * empty space across the full width.
 */
package app.detox.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors

@SuppressLint("UnrememberedMutableState")
@Composable
fun TitleText(
    title: String,
) {



    // Only headlineMedium is read from the theme. Its size, weight and alignment are overridden by
    // copy, so the theme still supplies the remaining attributes, such as the font family.
    val typography = MaterialTheme.typography
    val textStyle = typography.headlineMedium

    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {

        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
        ShrinkingText(
            text = title, style = textStyle.copy(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            ), color = AppColors.themeTone01
        )


    }
}
