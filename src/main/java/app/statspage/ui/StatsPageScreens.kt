/*
 * Builds the stats page in Compose, with a statistics tab that shows a shareable total-focus-time
 * card and a history tab that shows a calendar and the entries for a chosen day. StatsScreen reads
 * slices of StatsPageState from StatsPageViewModel and starts the loads from composition.
 * loadAllHistory runs first. Once that history is non-empty, StatsScreen requests today's entries
 * and the calendar events. StatsScreen owns the remembered tab and expand flags and passes them
 * down as MutableState, so renderTabSwitcher and renderDateSection can change them. Sharing runs
 * in a loop: the button captures the card, saveShareImage produces a URI, the screen sends it in
 * an intent, and clearShareImageUri resets the state.
 */
package app.statspage.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarEvent
import app.calendar.CalendarEventList
import app.calendar.CalendarScreen
import app.calendar.CalendarViewType
import app.calendar.color.KalendarColor
import app.calendar.color.KalendarColors
import app.calendar.color.ColorPalettes
import app.constants.AppLinks
import app.detox.ui.LoadingOverlay
import app.detox.ui.ShrinkingText
import app.share.ShareCaptureController
import app.statspage.StatsPageState
import app.statspage.StatsTab
import app.theme.AppColors
import logging.AppLogger
import calendar.SelectionState
import calendar.day.CalendarDayStyle
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.StatsPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data.HistoryItemDataModel
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import java.time.LocalDate

// Stats and history screen composables.

// Renders the date section with its calendar and history list.
@Composable
fun renderDateSection(
    isSectionExpand: MutableState<Boolean>,
    historyItemsList: List<HistoryItemDataModel>?,
    statsPageViewModel: StatsPageViewModel,
    dateTitle: String,
    calendarEventList : Async< List<CalendarEvent>>
) {
    // Stacks the calendar card, the date title and the list or placeholder, all centered
    // horizontally.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = colorResource(R.color.white),
            elevation = 2.dp
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Arguments are positional. Today is computed in the system default time zone on
                // each recomposition. A true expand flag selects WeekView and false selects
                // MonthView. When the Async holds no value, an empty event list is used. The
                // palette takes indices 0 to 11 from both lightColors and mutedColors, so each
                // palette needs at least 12 entries. A tapped date is converted from kotlinx to
                // java.time and sent to getHistoryForDate; the lambda's second argument is
                // ignored.
                CalendarScreen(
                    Clock.System.todayIn(TimeZone.currentSystemDefault()),
                    if (isSectionExpand.value) CalendarViewType.WeekView else CalendarViewType.MonthView,
                    Modifier,
                    false,
                    CalendarEventList(calendarEventList() ?: emptyList()),
                    null,
                    KalendarColors(List(12) { index ->
                        KalendarColor(Color.White, ColorPalettes.lightColors[index], ColorPalettes.mutedColors[index])
                    }),
                    CalendarDayStyle(46.dp, 16.sp, Color(0xFF413D4B), Color.White),
                    SelectionState.Idle,
                    null,
                    null,
                    { date, _ -> statsPageViewModel.getHistoryForDate(date.toJavaLocalDate()) },
                    null,
                    null
                )
                // Tapping the arrow inverts isSectionExpand, which switches the calendar view
                // above and animates the rotation between 0 and -180 degrees over 500 ms.
                Icon(
                    painter = painterResource(R.drawable.ic_down_arrow),
                    contentDescription = null,
                    tint = AppColors.greenLightPrimary,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .size(28.dp)
                        .clickable { isSectionExpand.value = !isSectionExpand.value }
                        // Flips the arrow while the section is expanded.
                        .graphicsLayer(
                            rotationZ = animateFloatAsState(
                                targetValue = if (isSectionExpand.value) -180f else 0f,
                                animationSpec = tween(500)
                            ).value
                        )
                )
            }
        }

        // Shows the title kept in the view model state for the selected day.
        Text(
            text = dateTitle,
            color = Color.Black,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))

        // A list of only pomodoros with zero sessions shows the placeholder, as renderHistoryList
        // hides those.
        if (historyItemsList?.any { item -> !(item.type == "pomodoro" && item.sessionsCompleted == 0) } == true) {
            // Passes the unfiltered list. renderHistoryList applies the same pomodoro filter, so
            // the two conditions have to match, or a list could pass here and then render no rows.
            renderHistoryList(historyItemsList,statsPageViewModel)
        } else {
            // Reached for a null list, for an empty list, and for a list that holds only
            // zero-session pomodoros. For example, a single pomodoro with sessionsCompleted 0
            // makes any() false, so the placeholder shows.
            renderEmptyHistory()
        }
    }
}

//  Renders the list of history items.
@Composable
fun renderHistoryList(
    historyItemsList: List<HistoryItemDataModel>,
    statsPageViewModel: StatsPageViewModel
) {
    // Each visible item produces a chip row, a detail row and a divider, all left-aligned inside
    // this column.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))

        // The top divider frames the first item the same way that each item's trailing divider
        // frames the later ones.
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.lightSurface))

        AppLogger.log("==>,,"+historyItemsList)
        // Pomodoro entries without a completed session are hidden.
        historyItemsList.filter { item -> !(item.type == "pomodoro" && item.sessionsCompleted == 0) }.forEach {
            // Items appear in list order; no sorting happens here.
            data ->

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Only the exact type string "pomodoro" selects the pomodoro chip color and label.
                // Every other type value gets the detox color and label.
                Box(
                    modifier = Modifier
                        .background(
                            if (data.type == "pomodoro") AppColors.pomodoroChip else AppColors.detoxChip,
                            RoundedCornerShape(10.dp)
                        )
                        .padding(horizontal = 12.dp, vertical = 3.dp),
                ) {
                    Text(
                        text = if (data.type == "pomodoro") stringResource(R.string.pomodoro) else stringResource(R.string.detox),
                        color = Color.White,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    )
                }

                // The session count appears only for pomodoros. For example, sessionsCompleted 3
                // and totalSessions 4 render "3 / 4 Pomodoros". The word is a literal, not a
                // string resource.
                if (data.type == "pomodoro") {
                    Text(
                        text = "${data.sessionsCompleted} / ${data.totalSessions} Pomodoros",
                        color = AppColors.orangeDarkPrimary,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 0.dp, vertical = 10.dp)) {
                // The icon is a nullable resource id. When it is null, both the icon and its 8dp
                // spacer are skipped, so the text starts at the row's left edge.
                data.icon?.let {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp),
                        tint = AppColors.greenLightPrimary
                    )
                    Spacer(modifier = Modifier.size(8.dp))
                }

                // weight(1f) takes all the width left over after the icon and the time column,
                // which pushes the time column to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = data.displayDuration,
                        color = AppColors.greenLightPrimary,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start
                        )
                    )
                    Text(
                        text = data.activity,
                        color = AppColors.greenLightPrimary,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    )
                }

                // The start and end times are right-aligned, and the end time is prefixed with the
                // localized "to" string and a space.
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = data.displayStartTime,
                        color = AppColors.greenLightPrimary,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                        )
                    )

                    Text(
                        text = stringResource(R.string.to) + " " + data.displayEndTime,
                        color = AppColors.greenLightPrimary,
                        style = MaterialTheme.typography.h5.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.End
                        )
                    )
                }
            }

            // Trailing divider after each rendered item.
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.lightSurface))
        }
    }
}

//  Renders the placeholder shown when there is no history.
@Composable
fun renderEmptyHistory() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1.1f) sets height to width divided by 1.1. For example, a 330dp width after
        // padding gives a 300dp tall image.
        Image(
            painter = painterResource(R.drawable.bg_no_history),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 42.dp, vertical = 8.dp)
                .fillMaxWidth()
                .aspectRatio(1.1f),
            contentScale = ContentScale.Fit
        )
        Text(
            text = stringResource(R.string.no_history_message),
            color = AppColors.orangeLightPrimary,
            style = MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}

//  Renders the stats screen and wires its view models.
@Composable
fun  StatsScreen(){

    // This context launches the share chooser and is passed to the loading overlay.
    val context = LocalContext.current

    // This model is scoped to the activity and receives back presses. The stats model comes from
    // the nearest Mavericks owner.
    val mainViewModel: MainActivityPageViewModel = mavericksActivityViewModel()
    val statsPageViewModel: StatsPageViewModel = mavericksViewModel()

    // Each collectAsState call subscribes to one property, so a change to that property recomposes
    // this screen.
    val historyDisplayItemsList = statsPageViewModel.collectAsState(StatsPageState::historyDisplayItemsList)
    val sessionsList = statsPageViewModel.collectAsState(StatsPageState::historyItemsList)
    val totalFocusTimeWithSince = statsPageViewModel.collectAsState(StatsPageState::totalFocusTimeWithSince)
    val calendarEventList = statsPageViewModel.collectAsState(StatsPageState::calendarEventList)
    val shareImageUri = statsPageViewModel.collectAsState(StatsPageState::shareImageUri)
    val dateTitle = statsPageViewModel.collectAsState(StatsPageState::dateTitle)

    // These remembered flags reset if StatsScreen leaves composition and returns.
    val isFirstLoad = remember { mutableStateOf(true) }
    val selectedTab = remember { mutableStateOf(StatsTab.STATISTICS) }
    // The section starts collapsed, which renderDateSection maps to the month view.
    val isSectionExpand = remember { mutableStateOf(false) }

    // The handler is always enabled, so the system back action goes to the main view model for as
    // long as this screen is composed.
    BackHandler(enabled = true) { mainViewModel.onBackPressed() }

    // Loads the full history once on first composition.
    if (isFirstLoad.value) {
        statsPageViewModel.loadAllHistory()
        // The flag is cleared in the same pass, so later recompositions skip the load.
        isFirstLoad.value = false
    }

    // The overlay shows while any of these four Async values is Loading. dateTitle and the
    // focus-time pair do not affect it.
    val isLoading = shareImageUri.value is Loading || sessionsList.value is Loading ||
        historyDisplayItemsList.value is Loading || calendarEventList.value is Loading

    // The controller is remembered, so the modifier applied to the card and the capture() call in
    // the button use the same instance across recompositions.
    val captureController = remember { ShareCaptureController() }

    // The block runs only when the share URI Async yields a value. It builds an ACTION_SEND intent
    // that carries the image as a stream.
    shareImageUri.value?.invoke()?.let { uri ->
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Assigning flags replaces any flags already set. The grant lets the receiving app read
        // the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.type = "image/png"
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            DToxApplication.AppContextProvider.getAppContext().getString(R.string.share_text_title)
        )
        // The body is the localized description, a blank line, and then the store link.
        intent.putExtra(
            Intent.EXTRA_TEXT,
            DToxApplication.AppContextProvider.getAppContext().getString(R.string.share_text_description) + "\n\n" +
                AppLinks.DTOX_PLAY_STORE.value
        )
        context.startActivity(Intent.createChooser(intent, "Share via"))
        // Clearing the URI state is needed because otherwise every later recomposition would see
        // the same value and open the chooser again.
        statsPageViewModel.clearShareImageUri()
    }

    // Today's entries are requested only after the full history holds items and the display list
    // has never been requested. If the history is empty, nothing is requested and the date section
    // gets null, so it shows the placeholder.
    if (!sessionsList.value().isNullOrEmpty() && historyDisplayItemsList.value is Uninitialized) {
        statsPageViewModel.getHistoryForDate(LocalDate.now())
    }

    if (!sessionsList.value().isNullOrEmpty() && calendarEventList.value is Uninitialized) {
        // The loaded events are passed back through onCalendarEventsLoaded, which makes
        // calendarEventList leave Uninitialized so this call does not repeat.
        statsPageViewModel.loadCalendarEvents { statsPageViewModel.onCalendarEventsLoaded(it) }
    }

    // The Box lets the loading overlay, drawn last, sit above the list.
    Box(modifier = Modifier.fillMaxSize()) {

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            // The first lazy item is always the tab switcher. The second item changes with the
            // selected tab.
            item { renderTabSwitcher(selectedTab) }
            item {
                if (selectedTab.value == StatsTab.STATISTICS) {
                    // The focus-time pair shows "00h 00m" with no since-date until the history
                    // has loaded. Share draws the card, not the button, into the shared image.
                    totalFocusTimeWithSince.value.let {
                        // The capture modifier wraps only the card box, using the current Android
                        // view.
                        Box(captureController.modifier(LocalView.current)) { renderShareStats(it) }
                        // The click captures the card and hands the result to saveShareImage. The
                        // resulting URI comes back through shareImageUri and is handled by the
                        // share block above.
                        Button(
                            onClick = { statsPageViewModel.saveShareImage(captureController.capture()) },
                            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
                        ) { Text(stringResource(R.string.share)) }
                    }
                } else {
                    // The history tab receives the display list value, which may be null, and the
                    // raw Async for calendar events.
                    renderDateSection(
                        isSectionExpand,
                        historyDisplayItemsList.value(),
                        statsPageViewModel,
                        dateTitle.value,
                        calendarEventList.value
                    )
                }
            }
        }

        // The overlay uses the dark overlay color and is drawn above the whole screen content.
        LoadingOverlay(context, isLoading, overlayColor = colorResource(R.color.overlay_dark_40))
    }
}

//  Renders the share stats card.
@Composable
fun renderShareStats(totalFocusTimeWithSince: Pair<String, String>) {
    // aspectRatio(1f) keeps the card square at full width, which also sets the shape of the
    // captured image.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {

        // The background fills the square and is clipped to 10dp corners. ContentScale.Fit can
        // leave uncovered margins when the drawable is not square.
        Image(
            painter = painterResource(R.drawable.bg_share_stats),
            contentDescription = null,
            modifier = Modifier.matchParentSize().clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Fit
        )

        // The headline, the total and the optional since-line are centered both ways inside the
        // square.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ShrinkingText(
                stringResource(R.string.total_focus_time),
                MaterialTheme.typography.h5.copy(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
                Color.White
            )

            // The first element of the pair is the formatted total focus time.
            ShrinkingText(
                totalFocusTimeWithSince.first,
                MaterialTheme.typography.h5.copy(
                    fontSize = 48.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                ),
                Color.White
            )
            // The since-line is left out when the second element is empty. For example, ("12h
            // 30m", "") shows only the headline and the total.
            if(totalFocusTimeWithSince.second.isNotEmpty()) {
                ShrinkingText(
                    stringResource(R.string.since) + " " + totalFocusTimeWithSince.second,
                    MaterialTheme.typography.h5.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    ),
                    Color.White
                )
            }
        }

        // The branding row is anchored to the bottom center, 16dp above the edge, and drawn over
        // the background image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The launcher icon is drawn at 24dp, with an 8dp gap before the tag line.
            Image(
                painter = painterResource(R.mipmap.ic_launcher),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.size(8.dp))

            ShrinkingText(
                stringResource(R.string.dtox_tag_line),
                MaterialTheme.typography.h5.copy(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                ),
                Color.White
            )
        }
    }

}

// Renders the statistics / history tab switcher.
@Composable
fun renderTabSwitcher(selectedTab: MutableState<StatsTab>) {
    // Both tabs have weight 1f, so they split the width equally over the rounded lightSurface
    // background.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.lightSurface, RoundedCornerShape(10.dp))
    ) {

        // Background comes before clickable, and clickable before padding, so the highlight and
        // the tap area both include the 8dp padding. The unselected tab is transparent and shows
        // the row's background.
        ShrinkingText(
            stringResource(R.string.statistics),
            MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            colorResource(R.color.white),
            Modifier
                .weight(1f)
                .background(
                    if (selectedTab.value == StatsTab.STATISTICS) AppColors.selectedTab else Color.Transparent,
                    RoundedCornerShape(10.dp)
                )
                .clickable { selectedTab.value = StatsTab.STATISTICS }
                .padding(8.dp)
        )
        // Selects HISTORY. Tapping the tab that is already selected writes the same value and
        // changes nothing.
        ShrinkingText(
            stringResource(R.string.bottom_nav_detox_session_history),
            MaterialTheme.typography.h5.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            colorResource(R.color.white),
            Modifier
                .weight(1f)
                .background(
                    if (selectedTab.value == StatsTab.HISTORY) AppColors.selectedTab else Color.Transparent,
                    RoundedCornerShape(10.dp)
                )
                .clickable { selectedTab.value = StatsTab.HISTORY }
                .padding(8.dp)
        )
    }
}
