/*
 * Builds the pomodoro new-session screen on the same view model as the detox page, reading its
 * pomodoro drop-down list in place of the session list and handing POMODORO_SESSION to the shared
 * dialogs, the DND overlay and the start button. The screen collects state, reacts to the last
 * start-session message and resets it, then draws a lazy form, a pinned start bar, premium-gated
 * dialogs and overlays in one Box, with later children above earlier ones. Helper composables
 * below provide the premium gate, the start bar, a grid section and a drop-down card whose colours
 * follow the selection.
 */
package app.newsession.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.compose.mavericksViewModel
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.models.WhiteListAppItem
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivity
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.NewSessionDropDownItemDataModel
import app.theme.AppColors
import app.session.SessionType
import app.newsession.NewSessionPageState
import app.mainpage.state.MainActivityPageState
import app.detox.ui.ActionButton
import app.detox.ui.LoadingOverlay
import app.detox.ui.showDialog
import app.detox.ui.keyboardAsState
import app.components.VerticalGrid
import app.dropdown.DropDownCategory
import app.analytics.Analytics

// Shows the dialog content only for premium users; others get a toast and the premium prompt instead.
@Composable
fun showPremiumGate(
    showPremiumDialog: MutableState<Boolean>, mainViewModel: MainActivityPageViewModel,
    viewModel: NewSessionPageViewModel,
    selectedTab: Int,
    dialogContents: @Composable () -> Unit
) {
    // Premium status is checked only when the dialog is requested. For non-premium users the flag
    // is reset at once, so the toast and prompt appear once per request, not on every
    // recomposition.
    if (showPremiumDialog.value) {
        // PREMIUM_SUB_STATUS is read each time the gate runs with its flag set, not stored in the
        // composition.
        if (!DToxSharedPrefs.PREMIUM_SUB_STATUS) {
            showPremiumDialog.value = false
            // Tab 1 (the duration dialog) also clears the chosen duration. Tab 2 (the whitelist
            // picker) leaves its state as it is.
            if (selectedTab == 1) {
                viewModel.selectSecondDropDownItem(null)
            }
            // The toast uses the application context, so it does not depend on this composable's
            // context.
            Toast.makeText(
                DToxApplication.AppContextProvider.getAppContext(),
                R.string.must_be_premium_user_new,
                Toast.LENGTH_SHORT
            ).show()
            // Non-premium users see the floating premium icon in place of the dialog.
            mainViewModel.onAction {
                // onAction is given a copy reducer here, so only the floating premium field
                // changes in the main-page state.
                copy(isNeedToShowFloatingPremium = true)
            }
        } else {
            // For premium users the flag stays set, so the contents keep being drawn until
            // something else clears it.
            dialogContents()
        }
    }
}

// What a premium user's pick of 3 to 7 sessions opens past the gate: nothing more, the count is
// already chosen.
@Composable
fun PomodoroPremiumDialogContent() {
}

/**
 * pageVisible is owned by the caller; only the confirmed exit alert writes it, setting it to
 * false.
 */
@Composable
fun PomodoroSessionPageHome(pageVisible: MutableState<Boolean>) {
    val context = LocalContext.current
    // The context must be an Activity; it is used to open the accessibility settings.
    val activity = LocalContext.current as Activity
    // The main-page view model is activity-scoped and shared; the page view model below is
    // obtained with the default scope.
    val mainViewModel: MainActivityPageViewModel = mavericksActivityViewModel()

    val showDndPermissionPage = mainViewModel.collectAsState(MainActivityPageState::showDndPremissionPage)

    val viewModel: NewSessionPageViewModel = mavericksViewModel()

    // pomodoroSessionDropDown feeds the goal item and the loading check in place of a duration
    // list.
    val pomodoroSessionDropDown = viewModel.collectAsState(NewSessionPageState::pomodoroSessionDropDown)
    val activityList = viewModel.collectAsState(NewSessionPageState::activityList)
    val selectedActivity = viewModel.collectAsState(
        NewSessionPageState::selectedActivity
    )
    val selectedDuration = viewModel.collectAsState(
        NewSessionPageState::selectedDuration
    )
    val allAppsList = viewModel.collectAsState(NewSessionPageState::getAllAppsList)
    val allAppsSearchedList = viewModel.collectAsState(NewSessionPageState::getAllAppsSearchedList)
    val selectedWhiteListApps = viewModel.collectAsState(NewSessionPageState::selectedWhiteListApps)
    val startSessionErrorMessage = viewModel.collectAsState(NewSessionPageState::startSessionErrorMessage)

    // The searched state holds the result list with the query that produced it. A null or empty
    // query falls back to the full app list.
    val searchedText = allAppsSearchedList.value()?.second
    // currentWhiteAppsToShow is null while the chosen list has not loaded, and it is passed as is
    // to the whitelist picker.
    val currentWhiteAppsToShow = if (!searchedText.isNullOrEmpty()) {
        allAppsSearchedList.value()?.first
    } else {
        allAppsList.value()
    }

    // The overlay shows while any of these four requests is Loading. Whitelist selection changes
    // do not trigger it.
    val isLoading = allAppsList.value is Loading || pomodoroSessionDropDown.value is Loading ||
        startSessionErrorMessage.value is Loading || activityList.value is Loading

    // The two drop-down flags say which list is open and the two dialog flags say which picker is
    // open; each is handed to the item that raises it and to the dialog or gate that reads it.
    val showPomodoroDropDown = remember { mutableStateOf(false) }
    val showActivityDropDown = remember { mutableStateOf(false) }
    val showPomodoroDialog = remember { mutableStateOf(false) }
    val showActivityDialog = remember { mutableStateOf(false) }
    val showWhiteListPicker = remember { mutableStateOf(false) }
    val showWhiteListDeleteAlert = remember { mutableStateOf(false) }
    val showSessionExitAlert = remember { mutableStateOf(false) }
    // Set when the start-session message asks for the default whitelist to be confirmed, and read
    // by the default-whitelist dialog.
    val isDefaultWhiteListDialogVisible = remember { mutableStateOf(false) }
    // Holds the app last chosen for removal; the delete dialog and ShowWhiteListDeleteAlert both
    // read this same state.
    val selectedWhiteListApp = remember { mutableStateOf(WhiteListAppItem()) }
    // keyboardState is passed to each dialog by its current value, so they recompose as the
    // keyboard opens and closes.
    val keyboardState = keyboardAsState()

    // Back never leaves the page directly. It only raises the exit alert, and the selections are
    // cleared only when that alert is confirmed.
    BackHandler(enabled = true) {
        Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", "back_navigation")
        showSessionExitAlert.value = true
    }

    // Registered during composition, as the result API requires, so it exists before the message
    // handling below can launch it.
    val notificationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { _ ->
        val message: String
        // The request result is ignored and the permission is checked again here. Below API 33
        // this branch always reports success, since the notification permission is only requested
        // from API 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    DToxApplication.AppContextProvider.getAppContext(),
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission still missing: open the app's system settings page.
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package URI names this app, so the settings screen opens on its own details
                // page.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
                // An empty message means the user was sent to the app's settings page, so the
                // toast below is skipped.
                message = ""
            } else {
                message = DToxApplication.AppContextProvider.getAppContext().getString(R.string.success)
            }
        } else {
            message = DToxApplication.AppContextProvider.getAppContext().getString(R.string.success)
        }
        if (message.length > 0) {
            Toast.makeText(DToxApplication.AppContextProvider.getAppContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    // These checks run during composition. Resetting the message to Uninitialized at the end means
    // each message triggers its side effects and toast only once, not again on the next
    // recomposition.
    val errorMessage = startSessionErrorMessage.value()
    // Example: a message equal to the default-whitelist text sets isDefaultWhiteListDialogVisible,
    // shows that text as a toast and resets the message, so the dialog opens once.
    if (errorMessage != null) {
        // Messages are matched against string resources, so the view model and this screen must
        // produce the exact same text for each branch to fire.
        if (errorMessage == stringResource(id = R.string.please_provide_dnd_permission_toast)) {
            // The DND flag is set with a copy reducer; the Crossfade at the end of the Box reads
            // it and shows the DND overlay.
            mainViewModel.setShowDndPremissionPage {
                copy(showDndPremissionPage = true)
            }
        }
        if (errorMessage == stringResource(id = R.string.default_whitelist_app_dialog_message)) {
            isDefaultWhiteListDialogVisible.value = true
        }
        if (errorMessage == stringResource(id = R.string.dtox_session_start_notification_permission_error)) {
            // The follow-up is decided in the launcher's callback, which checks the permission
            // again itself.
            notificationPermissionLauncher.launch(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.POST_NOTIFICATIONS" else ""
            )
        }
        if (errorMessage == stringResource(id = R.string.dtox_session_start_accessibility_error)) {
            // This flag is cleared before the app leaves for the system accessibility settings.
            MainActivity.showAppLock = false
            val intent = Intent()
            intent.action = "android.settings.ACCESSIBILITY_SETTINGS"
            // Only the settings action is set, with no package data, so the system's accessibility
            // settings screen opens.
            activity.startActivity(intent)
        }
        // A successful start clears the whitelist and both drop-down selections, so the page comes
        // back empty for the next session.
        if (errorMessage == stringResource(id = R.string.success)) {
            viewModel.updateState {
                // Uninitialized, not an empty list, is stored for the whitelist selection, so its
                // Async value reads as not loaded.
                copy(selectedWhiteListApps = Uninitialized)
            }
            viewModel.selectFirstDropDownItem(null)
            // Both drop-down selections are reset, the same pair the exit alert clears.
            viewModel.selectSecondDropDownItem(null)
        }
        // The toast is shown for every message, including success and the ones that also open a
        // dialog or settings.
        Toast.makeText(DToxApplication.AppContextProvider.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show()
        // Async.invoke() returns null for Uninitialized, so once this state arrives the next
        // composition skips the whole block.
        viewModel.updateState {
            copy(startSessionErrorMessage = Uninitialized)
        }
    }

    // Box children draw in order, so everything after the list sits above it. The DND permission
    // page is last so it covers the whole screen, overlay included.
    Box(modifier = Modifier.background(AppColors.pageBackground, RectangleShape).fillMaxSize()) {
        // Zero vertical padding lets the list run to the top and bottom edges, under the pinned
        // button.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item { Spacer(modifier = Modifier.height(16.dp)) }
            // Each item object is invoked with this, the LazyItemScope of its item, to draw its
            // content.
            item { PomodoroCloseItem(showSessionExitAlert)(this) }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                // The goal item is given the pomodoro list with its own open flag and the flag the
                // premium gate watches.
                DetoxGoalItem(
                    showPomodoroDropDown,
                    viewModel,
                    showPomodoroDialog,
                    pomodoroSessionDropDown,
                    selectedDuration
                )(this)
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                // The activity item is given showActivityDialog, the same flag the ungated custom
                // activity dialog below reads.
                ChooseActivityItem(
                    showActivityDropDown,
                    viewModel,
                    showActivityDialog,
                    activityList,
                    selectedActivity
                )(this)
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                // The whitelist item shares selectedWhiteListApp with the delete alerts and
                // showWhiteListPicker with the gated picker.
                PomodoroWhiteListItem(
                    showWhiteListPicker,
                    selectedWhiteListApp,
                    selectedWhiteListApps,
                    viewModel
                )(this)
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }

        // The button fills the Box and pins itself to the bottom, floating over the list.
        StartSessionButton(viewModel, isDefaultWhiteListDialogVisible, SessionType.POMODORO_SESSION)

        // Gate 1: a non-premium request also clears the duration selection, while a premium one
        // renders empty contents.
        showPremiumGate(showPomodoroDialog, mainViewModel, viewModel, 1) {
            PomodoroPremiumDialogContent()
        }

        // No gate wraps this dialog; its flag and the pomodoro session type go to it directly.
        ShowCustomActivityDialog(showActivityDialog, keyboardState.value, viewModel, SessionType.POMODORO_SESSION)

        // Gate 2 leaves the duration selection alone and otherwise shows the whitelist picker over
        // the current app list.
        showPremiumGate(showWhiteListPicker, mainViewModel, viewModel, 2) {
            showWhiteListAppDialog(
                showWhiteListPicker,
                keyboardState.value,
                viewModel,
                currentWhiteAppsToShow,
                SessionType.POMODORO_SESSION
            )
        }

        // Confirming logs the event, then removes the app held in selectedWhiteListApp.
        showDialog(
            message = stringResource(id = R.string.whitelist_delete_alert_message),
            showAlertDialog = showWhiteListDeleteAlert,
            validation = {
                Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", "whitelist_remove_alert_yes")
                viewModel.removeWhiteListApp(selectedWhiteListApp.value)
            }
        )

        // Confirming exit resets both drop-downs and empties the whitelist search before hiding
        // the page through pageVisible.
        showDialog(
            message = stringResource(id = R.string.session_exit_alert),
            showAlertDialog = showSessionExitAlert,
            validation = {
                Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", "session_exit_alert_yes")
                viewModel.selectSecondDropDownItem(null)
                viewModel.searchWhiteListApps("")
                viewModel.selectFirstDropDownItem(null)
                pageVisible.value = false
            }
        )

        // The checkbox value from the default-whitelist dialog is passed through as the second
        // argument to startSession.
        showDefaultWhiteListDialog(
            isDefaultWhiteListDialogVisible,
            allAppsList.value()
        ) { isChecked ->
            Analytics.logEvent("PomodoroSessionPage", "NewPomodoroSessionPageHome", "start_session")
            // This path starts the pomodoro session directly rather than through
            // onStartSessionClick.
            viewModel.startSession(SessionType.POMODORO_SESSION, isChecked)
        }

        // Given the same selectedWhiteListApp state as the delete dialog above.
        ShowWhiteListDeleteAlert(viewModel, selectedWhiteListApp)

        // This comes after the dialogs so that, while loading, the overlay is drawn above them.
        LoadingOverlay(context, isLoading, overlayColor = colorResource(id = R.color.overlay_dark_40))

        // Only a true state draws the overlay, so the fade out ends on an empty layer.
        Crossfade(targetState = showDndPermissionPage.value) { show ->
            if (show) {
                dndPermissionOverlay(viewModel, SessionType.POMODORO_SESSION)
            }
        }
    }
}

/**
 * Shared start bar: the click hands only the session type to onStartSessionClick, and the view
 * model decides what follows.
 */
@Composable
fun StartSessionButton(
    viewModel: NewSessionPageViewModel,
    showWhiteListAppDialog: MutableState<Boolean>,
    sessionType: SessionType
) {
    // This fills the parent so Surface can be aligned to the bottom of the screen rather than the
    // top of its own content.
    Box(modifier = Modifier.fillMaxSize()) {
        // Elevation 8dp casts a shadow that separates the bar from list rows scrolling beneath it.
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter),
            elevation = 8.dp
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().background(Color.White, RectangleShape).padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                // A new lambda is built on every composition; it captures sessionType, so each
                // page starts its own session type.
                ActionButton(
                    text = stringResource(id = R.string.start_session),
                    onClick = { viewModel.onStartSessionClick(sessionType) }
                )
            }
        }
    }
}

/**
 * Lays out one category's entries in a grid, with gridType as the grid's column count.
 */
@Composable
fun DropDownSection(
    gridType: Int,
    sectionItem: Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>,
    viewModel: NewSessionPageViewModel,
    dropDownExpanded: MutableState<Boolean>,
    showDialog: MutableState<Boolean>
) {
    // The composition's context is passed on to the item builder.
    val context = LocalContext.current
    VerticalGrid(null, gridType) {
        // DropDownItemContent(...) builds a composable lambda, and the trailing () calls it within
        // the grid.
        DropDownItemContent(sectionItem, viewModel, context, showDialog, dropDownExpanded)()
    }
}

/**
 * Works out the card's colours and text from the selection and the placeholder, then passes
 * everything to PomodoroSessionContent inside a rounded card.
 */
@Composable
fun SessionDropDownItem(
    icon: Int,
    title: String,
    description: String,
    showAddButton: Boolean,
    showPremiumBadge: Boolean,
    showDropDown: Boolean,
    isPomodoroMode: Boolean = false,
    displayValue: String,
    expandedState: MutableState<Boolean>? = null,
    items: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>? = null,
    viewModel: NewSessionPageViewModel,
    selectedItem: NewSessionDropDownItemDataModel? = null,
    showDialog: MutableState<Boolean>,
    whiteListApps: List<WhiteListAppItem>? = null,
    selectedWhiteListApp: MutableState<WhiteListAppItem>? = null,
    selectedColor: Color,
    placeholder: String = ""
) {
    // Background color paired with the text to show and its color.
    val (backgroundColor, displayText) = if (!selectedItem?.displayItem.isNullOrEmpty()) {
        // Example: displayItem "25 min" gives selectedColor with ("25 min", White); with no
        // displayItem, placeholder "Apps" gives a white card with "Apps" in hint colour, and with
        // neither the choose text is used.
        Pair(selectedColor, Pair(selectedItem?.displayItem ?: "", Color.White))
    } else if (placeholder.length > 0) {
        Pair(Color.White, Pair(placeholder, AppColors.hintText))
    } else {
        Pair(Color.White, Pair(stringResource(id = R.string.choose), AppColors.hintText))
    }

    // The card itself stays white; the computed backgroundColor goes to the content instead.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(15),
        backgroundColor = colorResource(id = R.color.white),
        elevation = 1.dp
    ) {
        // Arguments are positional, so their order must match PomodoroSessionContent's parameter
        // list, and the two colours share a type, so swapping them would still compile. The
        // trailing () calls the composable it returns.
        PomodoroSessionContent(
            isPomodoroMode,
            showAddButton,
            whiteListApps,
            showDropDown,
            selectedColor,
            backgroundColor,
            expandedState,
            icon,
            showDialog,
            description,
            title,
            showPremiumBadge,
            selectedWhiteListApp,
            displayText,
            selectedItem,
            items,
            viewModel
        )()
    }
}
