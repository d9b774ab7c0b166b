/*
 * Lays out the whitelist picker: a title, a search field bound to appSearchText, a fixed-height
 * list built by WhiteListLazyContent when apps are present, and a Close row. Each Close click
 * builds a WhiteListCancelAction and invokes it at once. While the keyboard is reported open, each
 * composition passes the current search text to searchWhiteListApps and reserves extra space at
 * the bottom.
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
import androidx.compose.foundation.lazy.LazyColumn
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
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel

/**
 * Holds no state of its own; the search state and list come from the caller, and
 * showWhiteListDialog is only passed on to the list content and the cancel action.
 */
@Composable
fun WhiteListDialogContent(
    appSearchText:MutableState<TextFieldValue>,
    whiteListApps: List<WhiteListAppItem>?,
    isKeyboardOpen: KeyboardState,
    newSessionPageViewModel: NewSessionPageViewModel,
    sessionType: SessionType,
    showWhiteListDialog: MutableState<Boolean>
){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        // One bold 18sp style derived from h5 is shared by the title and the Close label.
        val whiteListTypography = MaterialTheme.typography.h5.copy(
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.whitelist_app),
            color = AppColors.themeTone01,
            style = whiteListTypography
        )
        Spacer(modifier = Modifier.fillMaxWidth().height(24.dp))

        // HintTextField writes into appSearchText, the same state whose text is sent to the search
        // below while the keyboard is open.
        HintTextField(
            hintText = stringResource(R.string.search_app_name),
            enteredText = appSearchText,
            inputType = KeyboardType.Text,
            maxLines = 5)

        Spacer(modifier = Modifier.fillMaxWidth().height(0.dp))

        // A null list skips the LazyColumn entirely, leaving the title, search field and Close
        // row; a non-null empty list still takes the full 350dp.
        if(whiteListApps !=null){
            // The LazyColumn content is the lambda returned by WhiteListLazyContent, built from
            // the list, session type, view model and dialog flag.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(350.dp),
                content = WhiteListLazyContent(
                    whiteListApps = whiteListApps,
                    sessionType =sessionType,
                    viewModel = newSessionPageViewModel ,
                    showWhiteListDialog = showWhiteListDialog )
            )
        }


        Spacer(modifier = Modifier.fillMaxWidth().height(18.dp))

        // SpaceBetween on a row with a single child places Close at the start.
        Row (modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            Text(
                text = stringResource(R.string.close),
                modifier = Modifier.clickable {
                    // Close runs the same action as the whitelist cancel, logging under the
                    // session type and hiding the dialog through showWhiteListDialog.
                    WhiteListCancelAction(
                        sessionType =sessionType,
                        showWhiteListDialog = showWhiteListDialog,
                        viewModel = newSessionPageViewModel
                    ).invoke()
                },
                color =AppColors.themeTone08,
                style = whiteListTypography
            )
        }

        // KeyboardState.Opened is the only value that triggers the search and the spacer; any
        // other value skips both.
        if(isKeyboardOpen == KeyboardState.Opened){
            // Refresh the app list with the typed search text
            newSessionPageViewModel.searchWhiteListApps(appSearchText.value.text)
            // The 300dp spacer adds empty room below the Close row only while the keyboard is
            // open.
            Spacer(modifier = Modifier.fillMaxWidth().height(300.dp))
        }


    }
}
