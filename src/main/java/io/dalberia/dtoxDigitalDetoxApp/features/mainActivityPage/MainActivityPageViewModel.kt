/*
 * Holds the main page state: the selected bottom-nav tab and whether a detox or pomodoro session
 * is running or completed. Construction resets the interruption filter when no session runs,
 * starts startup work on IO, and may request device-admin rights. It then hooks itself into the
 * static NetworkReceiver callback and into a shared-preferences listener, and finally fills in the
 * session flags through reducer objects. onCleared undoes both hooks. Most public methods only
 * forward a named reducer to setState.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage

import admin.DeviceAdminHelper
import android.app.NotificationManager
import android.content.Context
import api.ApiWithParamsCalls
import callbacks.NetworkStateCallback
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mainpage.state.ClearSessionRunningState
import app.mainpage.state.InitStartingOperationsCoroutine
import app.mainpage.state.MainActivityPageState
import app.mainpage.state.PreferenceChangeListener
import app.mainpage.state.UpdatePomodoroCompletedState
import app.mainpage.state.SetDndPermissionPageState
import app.mainpage.state.UpdatePomodoroCompletedFromRepo
import app.mainpage.state.UpdatePomodoroRunningState
import app.mainpage.state.UpdateSessionCompletedState
import app.mainpage.state.UpdateSessionRunningState
import app.nav.Destination
import network.NetworkReceiver
import app.session.SessionHolder

class MainActivityPageViewModel(
    initialState: MainActivityPageState,
    private val apiWithParamsCalls: ApiWithParamsCalls,
) : MavericksViewModel<MainActivityPageState>(initialState) {

    /**
     * Kept so that onCleared unregisters the same listener instance that was registered.
     */
    private val sharedPrefsListener: PreferenceChangeListener?

    init {
        // Restore the normal interruption filter when no session is running
        if (!SessionHolder.isDetoxSessionRunning() && !SessionHolder.isPomodoroSessionRunning()) {
            // This runs only when neither a detox nor a pomodoro session is running.
            val nm = DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Without notification-policy access, setInterruptionFilter throws. Only the
            // alarms-only filter is reset to ALL; any other filter, e.g. priority-only, is left
            // alone.
            if (nm.isNotificationPolicyAccessGranted && nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            }
        }

        // The work is not awaited and is cancelled together with viewModelScope.
        viewModelScope.launch(Dispatchers.IO) { InitStartingOperationsCoroutine() }

        // Handle admin binding
        if (DToxSharedPrefs.BIND_ADMIN) {
            // The flag is cleared before activation, so a request happens once per setting of the
            // flag, even when activation is refused.
            DToxSharedPrefs.BIND_ADMIN = false
            // The shared helper is created lazily with the application context.
            if (DeviceAdminHelper.instance == null) {
                DeviceAdminHelper.instance = DeviceAdminHelper(DToxApplication.AppContextProvider.getAppContext())
            }
            val helper = DeviceAdminHelper.instance!!
            // activate() asks for the admin rights only while they are not active yet.
            if (!helper.isAdminActive()) {
                if (DeviceAdminHelper.instance == null) {
                    DeviceAdminHelper.instance = DeviceAdminHelper(DToxApplication.AppContextProvider.getAppContext())
                }
                DeviceAdminHelper.instance!!.activate()
            }
        }

        // Setup network callback
        NetworkReceiver.callback = NetworkStateCallback(this)

        // Setup preference listener
        val listener = PreferenceChangeListener(this)
        sharedPrefsListener = listener
        // The listener stays registered until onCleared.
        DToxSharedPrefs.registerOnSharedPreferenceChangeListener(listener)

        setState(UpdateSessionRunningState.instance)
        setState(UpdateSessionRunningState.instance)
        // Mavericks applies queued reducers in call order, so each of these sees the state
        // produced by the ones before it.
        setState(UpdateSessionCompletedState.instance)
        setState(UpdatePomodoroRunningState.instance)
        setState(UpdatePomodoroCompletedState.instance)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering here keeps the preferences store from calling into a cleared view model.
        sharedPrefsListener?.let { DToxSharedPrefs.unregisterOnSharedPreferenceChangeListener(it) }
        // The receiver's callback is dropped when it is still this view model's.
        if ((NetworkReceiver.callback as? NetworkStateCallback)?.viewModel === this) NetworkReceiver.callback = null
    }

    /**
     * Selecting a tab only changes selectedNavItem; all other fields are copied unchanged.
     */
    fun setBottomNavIdentifier(bottomNavItemsIdentifiers: Destination) {
        setState { copy(selectedNavItem = bottomNavItemsIdentifiers) }
    }

    /** Mavericks' setState is protected: pages and listeners hand their reducers in here. */
    fun onAction(reducer: MainActivityPageState.() -> MainActivityPageState) = setState(reducer)

    /**
     * Same as onAction.
     */
    fun dispatch(reducer: MainActivityPageState.() -> MainActivityPageState) = setState(reducer)

    /**
     * Same as onAction.
     */
    fun setShowDndPremissionPage(reducer: MainActivityPageState.() -> MainActivityPageState) = setState(reducer)

    /**
     * Whether the DND permission page is shown is decided by the SetDndPermissionPageState reducer
     * built from show.
     */
    fun updateNeedDndPermissionPage(show: Boolean) = setState(SetDndPermissionPageState(show))

    fun updateSessionRunningState() = setState(UpdateSessionRunningState.instance)

    fun updateSessionCompletedState() = setState(UpdateSessionCompletedState.instance)

    fun clearSessionRunningState() = setState(ClearSessionRunningState.instance)

    fun updatePomodoroCompletedFromRepo() = setState(UpdatePomodoroCompletedFromRepo.instance)

    /** Back from a tab other than Home returns to the Home tab. */
    fun onBackPressed() = setBottomNavIdentifier(Destination.HOME)

    /**
     * Mavericks calls create with the initial or restored state, and the shared ApiWithParamsCalls
     * object is passed in.
     */
    companion object : MavericksViewModelFactory<MainActivityPageViewModel, MainActivityPageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: MainActivityPageState,
        ): MainActivityPageViewModel {
            return MainActivityPageViewModel(
                state,
                ApiWithParamsCalls,
            )
        }
    }
}
