/*
 * Builds the detox new-session screen. It reads page state from a new-session view model and
 * main-page state from an activity-wide one, turns the last start-session message into side
 * effects, and stacks a scrolling form, a pinned start bar, dialogs and overlays in one Box. Flags
 * created here with remember are handed to both the list items and the dialogs, so opening and
 * closing go through the same state. Results of a start attempt arrive as
 * startSessionErrorMessage, which this screen acts on and then clears. Helpers below supply the
 * premium guard, start bar, DND overlay, grid section and drop-down field.
 */
package app.newsession.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.airbnb.mvrx.Loading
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
import app.mainpage.state.MainActivityPageState
import app.mainpage.state.SetFloatingPremiumState
import app.mainpage.state.SetDndPermissionPageState
import app.newsession.NewSessionPageState
import app.analytics.Analytics
import app.detox.ui.keyboardAsState
import app.theme.AppColors
import app.session.SessionType
import app.components.VerticalGrid
import features.dndpermission.DndPermissionScreen
import app.dropdown.DropDownCategory
import app.toast.Toaster
import com.airbnb.mvrx.Async
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import app.detox.ui.ActionButton
import app.detox.ui.showDialog
import app.detox.ui.LoadingOverlay

/**
 * Renders content only while the flag is set and the user is premium. For non-premium users the
 * flag is cleared at once, so the refusal branch runs once per request instead of on every
 * recomposition.
 */
@Composable
public fun premiumGuard(
  showPremium: MutableState<Boolean>,
  model: MainActivityPageViewModel,
  viewModel: NewSessionPageViewModel,
  `package`: Int,
  content: @Composable () -> Unit,
) {
  if (showPremium.value) {
    // PREMIUM_SUB_STATUS is read on every composition while the flag is set, so a change in status
    // takes effect the next time the guard runs.
    if (!DToxSharedPrefs.PREMIUM_SUB_STATUS) {
      showPremium.value = false
      // Only guard 1 sends the main page back to Home. Guard 2 leaves it as it is.
      if (`package` == 1) model.onBackPressed()
      Toaster.show(R.string.must_be_premium_user_new)
      // Whatever the guard number, every refusal ends with the toast and the floating premium
      // prompt on the main page.
      model.onAction(SetFloatingPremiumState(true))
    } else {
      // For premium users the flag is left set, so the content keeps being drawn until the content
      // or another caller clears showPremium.
      content()
    }
  }
}

/**
 * pageVisible belongs to the caller; this screen writes it only when the exit dialog is confirmed,
 * and then only to false.
 */
@Composable
public fun newSessionScreen(pageVisible: MutableState<Boolean>) {
  val context = LocalContext.current
  // The cast requires the composition's context to be an Activity; that Activity starts the
  // accessibility settings screen.
  val activity = LocalContext.current as Activity
  // The main-page view model is scoped to the activity, so back navigation, the premium prompt and
  // the DND overlay flag act on the instance the rest of the activity shares; the new-session view
  // model uses the default, narrower scope.
  val model: MainActivityPageViewModel = mavericksActivityViewModel()
  val showDndPermissionPage = model.collectAsState(MainActivityPageState::showDndPremissionPage)
  val viewModel: NewSessionPageViewModel = mavericksViewModel()
  // Each collectAsState selects one property, and this composable recomposes whenever any selected
  // property changes.
  val sessionDropDownList = viewModel.collectAsState(NewSessionPageState::sessionDropDownList)
  val activityList = viewModel.collectAsState(NewSessionPageState::activityList)
  val selectedActivity = viewModel.collectAsState(NewSessionPageState::selectedActivity)
  val selectedDuration = viewModel.collectAsState(NewSessionPageState::selectedDuration)
  val getAllAppsList = viewModel.collectAsState(NewSessionPageState::getAllAppsList)
  val getAllAppsSearchedList = viewModel.collectAsState(NewSessionPageState::getAllAppsSearchedList)
  val selectedWhiteListApps = viewModel.collectAsState(NewSessionPageState::selectedWhiteListApps)
  val startSessionErrorMessage = viewModel.collectAsState(NewSessionPageState::startSessionErrorMessage)

  // Search results replace the full app list while a search text is set
  val searchedText = getAllAppsSearchedList.value()?.second
  // The second value of the search pair is the search text and the first is its result. An empty
  // or null text falls back to the full list.
  val appList = if (!searchedText.isNullOrEmpty()) {
    // For example, a searched pair whose text is "ma" shows its result list, while the same pair
    // with an empty text shows the full app list.
    getAllAppsSearchedList.value()?.first
  } else {
    getAllAppsList.value()
  }
  // Any one of these four async values still loading shows the overlay. The selection states are
  // not counted.
  val isLoading = getAllAppsList.value is Loading || sessionDropDownList.value is Loading ||
    startSessionErrorMessage.value is Loading || activityList.value is Loading

  // These flags are remembered, so they survive recomposition but start false again when the
  // screen re-enters composition; each is handed to the list item or dialog that opens or closes
  // it.
  val isDurationExpanded = remember { mutableStateOf(false) }
  val isActivityExpanded = remember { mutableStateOf(false) }
  val showCustomDurationDialog = remember { mutableStateOf(false) }
  val showCustomActivityDialog = remember { mutableStateOf(false) }
  val showWhiteListDialog = remember { mutableStateOf(false) }
  val showWhiteListDeleteAlert = remember { mutableStateOf(false) }
  val showSessionExit = remember { mutableStateOf(false) }
  val isDefaultWhiteListDialogVisible = remember { mutableStateOf(false) }
  // Holds the whitelist app last picked for removal; it starts as an empty WhiteListAppItem and is
  // what the delete confirmation removes.
  val selectedApp = remember { mutableStateOf(WhiteListAppItem()) }
  // Keyboard state is kept as State and passed to each dialog as its current value, so the dialogs
  // recompose as it changes.
  val keyboardState = keyboardAsState()

  // Always enabled, so back never leaves directly. It only opens the exit confirmation.
  BackHandler(true) {
    Analytics.logEvent("SessionPage", "NewSessionPageHome", "back_navigation")
    showSessionExit.value = true
  }

  // The launcher is registered during composition, as the result API requires, so it exists before
  // any launch in the message handling below.
  val notificationPermissionLauncher = rememberLauncherForActivityResult(
    ActivityResultContracts.RequestPermission(),
  ) { _ ->
    val message: String
    // Below API 33 there is no runtime notification permission, so the result counts as success
    // whatever the callback reports.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(
          DToxApplication.AppContextProvider.getAppContext(),
          "android.permission.POST_NOTIFICATIONS",
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        // Permission still denied: open the app's system settings page
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A package URI built from this app's package name points the details screen at this app.
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        context.startActivity(intent)
        // An empty message means nothing is shown below, because the settings page is opening
        // instead.
        message = ""
      } else {
        message = DToxApplication.AppContextProvider.getAppContext().getString(R.string.success)
      }
    } else {
      message = DToxApplication.AppContextProvider.getAppContext().getString(R.string.success)
    }
    if (message.length > 0) {
      Toaster.show(message)
    }
  }

  // React to the result message of the last start-session attempt
  val sessionMessage = startSessionErrorMessage.value()
  // This runs during composition. Each match against a localized string triggers its action, then
  // the message is shown and cleared. Clearing it is what stops the actions from firing again on
  // the next recomposition.
  if (sessionMessage != null) {
    // Example: when the message equals the DND permission text, the main page is asked to show the
    // DND overlay, then the same text is shown as a toast and the message is cleared.
    if (sessionMessage == stringResource(R.string.please_provide_dnd_permission_toast)) {
      model.onAction(SetDndPermissionPageState(true))
    }
    if (sessionMessage == stringResource(R.string.default_whitelist_app_dialog_message)) {
      isDefaultWhiteListDialogVisible.value = true
    }
    if (sessionMessage == stringResource(R.string.dtox_session_start_notification_permission_error)) {
      // The follow-up is decided in the launcher's callback, not here; it checks the permission
      // again itself once the request returns.
      notificationPermissionLauncher.launch(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.POST_NOTIFICATIONS" else "",
      )
    }
    if (sessionMessage == stringResource(R.string.dtox_session_start_accessibility_error)) {
      // The flag is reset before leaving for the system accessibility settings.
      MainActivity.isActive = false
      val intent = Intent()
      intent.action = "android.settings.ACCESSIBILITY_SETTINGS"
      // Only the settings action is set, with no package data attached, so the general
      // accessibility settings screen opens.
      activity.startActivity(intent)
    }
    // After a successful start the choices are cleared and the main page goes back to
    // Home.
    if (sessionMessage == stringResource(R.string.success)) {
      viewModel.resetSessionState()
      viewModel.selectFirstDropDownItem(null)
      model.onBackPressed()
    }
    Toaster.show(sessionMessage)
    viewModel.clearStartSessionErrorMessage()
  }

  Box(modifier = Modifier.background(AppColors.backgroundPrimary).fillMaxSize()) {
    LazyColumn(
      modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // The gaps between form rows are separate spacer items, so they scroll with the list.
      item { Spacer(modifier = Modifier.height(16.dp)) }
      newSessionPageTitleItem(showSessionExit)
      item { Spacer(modifier = Modifier.height(16.dp)) }
      // detoxGoalItem and newSessionPageTitleItem add their own items to the list scope, while the
      // two items below wrap a content lambda taken from an item object.
      detoxGoalItem(isDurationExpanded, viewModel, showCustomDurationDialog, sessionDropDownList, selectedDuration)
      item { Spacer(modifier = Modifier.height(16.dp)) }
      item(content = ActivityPickerItem(isActivityExpanded, viewModel, showCustomActivityDialog, activityList, selectedActivity).content)
      item { Spacer(modifier = Modifier.height(16.dp)) }
      item(content = WhiteListItem(showWhiteListDialog, selectedApp, selectedWhiteListApps, viewModel).content)
      item { Spacer(modifier = Modifier.height(16.dp)) }
    }

    // Declared after the list, the pinned button draws above the last rows when they scroll
    // beneath it.
    startSessionButton(viewModel, isDefaultWhiteListDialogVisible)

    // Custom duration and whitelist dialogs go through the premium guard. The custom activity
    // dialog below does not.
    premiumGuard(showCustomDurationDialog, model, viewModel, 1) {
      // Guard number 1 means a non-premium request for a custom duration also sends the main page
      // back to Home.
      CustomDurationDialog(showCustomDurationDialog, keyboardState.value, viewModel)
    }
    // The custom activity dialog receives its flag directly, with no premium check in between,
    // along with the detox session type.
    ShowCustomActivityDialog(showCustomActivityDialog, keyboardState.value, viewModel, SessionType.DTOX_SESSION)
    // Guard number 2 keeps the page where it is for a refused whitelist request; appList gives the
    // dialog either the search results or the full list.
    premiumGuard(showWhiteListDialog, model, viewModel, 2) {
      showWhiteListAppDialog(showWhiteListDialog, keyboardState.value, viewModel, appList, SessionType.DTOX_SESSION)
    }

    // Children of the Box draw in order. The dialogs, loading overlay and DND overlay come after
    // the list and button so they draw on top.
    showDialog(
      message = stringResource(R.string.whitelist_delete_alert_message),
      showAlertDialog = showWhiteListDeleteAlert,
      validation = {
        Analytics.logEvent("SessionPage", "NewSessionPageHome", "whitelist_remove_alert_yes")
        viewModel.removeWhiteListApp(selectedApp.value)
      },
    )
    // Confirming exit sends the main page back to Home, empties the whitelist search, resets the
    // dropdowns and hides this page.
    showDialog(
      message = stringResource(R.string.session_exit_alert),
      showAlertDialog = showSessionExit,
      validation = {
        Analytics.logEvent("SessionPage", "NewSessionPageHome", "session_exit_alert_yes")
        model.onBackPressed()
        viewModel.searchWhiteListApps("")
        viewModel.selectFirstDropDownItem(null)
        pageVisible.value = false
      },
    )

    // The user's answer about the default whitelist is passed straight into the start call.
    showDefaultWhiteListDialog(isDefaultWhiteListDialogVisible, getAllAppsList.value().orEmpty()) { useDefaultWhiteList ->
      Analytics.logEvent("SessionPage", "NewSessionPageHome", "start_session")
      // This path calls startSession directly, not through DetoxStartSessionAction, and logs its
      // own start_session event first.
      viewModel.startSession(SessionType.DTOX_SESSION, useDefaultWhiteList)
    }
    // ShowWhiteListDeleteAlert is given the same selectedApp state that the delete dialog above
    // reads.
    ShowWhiteListDeleteAlert(viewModel, selectedApp)
    // isLoading, built from the four async states, decides whether this overlay covers the dialogs
    // declared before it.
    LoadingOverlay(context, isLoading, overlayColor = colorResource(R.color.overlay_dark_40))

    // Fades the DND overlay in and out as the page state toggles.
    Crossfade(targetState = showDndPermissionPage.value) { show ->
      if (show) {
        // Only a true state draws the overlay; the false state draws nothing, so the fade out ends
        // on an empty layer.
        dndPermissionOverlay(viewModel, SessionType.DTOX_SESSION)
      }
    }
  }
}

/**
 * Shared by both session pages; the sessionType passed in goes to the DND screen and to the start
 * call its callback makes.
 */
@Composable
public fun dndPermissionOverlay(viewModel: NewSessionPageViewModel, sessionType: SessionType) {
  // Modifier order matters here. The dim background fills the whole screen before padding, and the
  // 20 percent rounded clip applies only to the padded inner area.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(colorResource(R.color.overlay_dark_60))
      .padding(16.dp)
      .clip(RoundedCornerShape(20)),
  ) {
    DndPermissionScreen(sessionType) {
      // Once the DND screen reports back, the session is started without the default whitelist.
      viewModel.startSession(sessionType, false)
    }
  }
}

/**
 * The click is handled by a new DetoxStartSessionAction built on each composition from the view
 * model.
 */
@Composable
public fun startSessionButton(viewModel: NewSessionPageViewModel, defaultWhiteListDialogVisible: MutableState<Boolean>) {
  // The full-size Box lets the button bar sit at the bottom, over the scrolling list.
  Box(modifier = Modifier.fillMaxSize()) {
    // Elevation 8dp casts a shadow that separates the bar from list rows passing beneath it.
    Surface(modifier = Modifier.align(Alignment.BottomCenter), elevation = 8.dp) {
      Box(
        modifier = Modifier.fillMaxWidth().background(Color.White).padding(16.dp),
        contentAlignment = Alignment.Center,
      ) {
        // DetoxStartSessionAction is itself a () -> Unit, so the object is passed as onClick with
        // no wrapping lambda.
        ActionButton(
          text = stringResource(R.string.start_session),
          onClick = DetoxStartSessionAction(viewModel),
        )
      }
    }
  }
}

@Composable
public fun sessionTypeSection(
  columns: Int,
  items: Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>,
  viewModel: NewSessionPageViewModel,
  dropDownExpanded: MutableState<Boolean>,
  addDialogOpen: MutableState<Boolean>,
) {
  // The composition's context is handed to the row builder for use inside the grid.
  val context = LocalContext.current
  // The section's items are laid out in a grid of that many columns.
  VerticalGrid(null, columns) {
    // NewSessionItemRow(...) builds a composable lambda, and the trailing () calls it inside the
    // grid's content.
    NewSessionItemRow(items, viewModel, context, addDialogOpen, dropDownExpanded)()
  }
}

/**
 * Turns an optional selected item into the field's colours and text, then passes them with the
 * other settings to NewSessionHomeContent inside a card.
 */
@Composable
public fun dropDownField(
  assetsIcon: Int,
  titleText: String,
  hintText: String,
  showAppList: Boolean,
  showPremiumBadge: Boolean,
  showDropDown: Boolean,
  textName: String,
  isDropDownOpen: MutableState<Boolean>? = null,
  listData: List<Pair<DropDownCategory, MutableList<NewSessionDropDownItemDataModel>>>? = null,
  viewModel: NewSessionPageViewModel,
  selectedItem: NewSessionDropDownItemDataModel? = null,
  addDialogOpen: MutableState<Boolean>,
  whiteListAppItemList: List<WhiteListAppItem>? = null,
  selectedWhiteListApp: MutableState<WhiteListAppItem>? = null,
) {
  // Example: displayItem "30 min" gives selectedFieldColor with ("30 min", White), while null or
  // "" gives a white field with the choose text in hintTextColor.
  val displayItem = selectedItem?.displayItem
  // A chosen item is shown highlighted, otherwise a "choose" placeholder
  val (fieldColor, fieldText) = if (!displayItem.isNullOrEmpty()) {
    // The result is a field color plus a (text, text color) pair. A chosen item shows white text
    // on the selected color.
    Pair(AppColors.selectedFieldColor, Pair(selectedItem?.displayItem ?: "", Color.White))
  } else {
    // With no usable display text, a white field shows the "choose" placeholder in hint color.
    Pair(Color.White, Pair(stringResource(R.string.choose), AppColors.hintTextColor))
  }
  // A RoundedCornerShape given a bare Int reads it as a percent of the size, so 15 here is 15
  // percent.
  Card(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(15),
    backgroundColor = colorResource(R.color.white),
    elevation = 1.dp,
  ) {
    // selectedItem receives the computed (text, colour) pair, while the raw model goes in as
    // selectedDropDownItem and backgroundColor is the computed field colour.
    NewSessionHomeContent(
      showAppList = showAppList,
      whiteListApps = whiteListAppItemList,
      selectedApp = selectedWhiteListApp,
      showDropDown = showDropDown,
      selectedItem = fieldText,
      dropDownExpanded = isDropDownOpen,
      dropDownItems = listData,
      iconResId = assetsIcon,
      title = titleText,
      subtitle = hintText,
      showPremiumBadge = showPremiumBadge,
      selectedDropDownItem = selectedItem,
      addDialogOpen = addDialogOpen,
      backgroundColor = fieldColor,
      viewModel = viewModel,
    )
  }
}
