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
import app.mainpage.state.InitStartingOperationsCoroutine
import app.mainpage.state.MainActivityPageState
import app.mainpage.state.PreferenceChangeListener
import app.mainpage.state.ResetPomodoroStateUpdate
import app.mainpage.state.UpdatePomodoroRunningState
import app.mainpage.state.UpdateSessionCompletedState
import app.mainpage.state.UpdateSessionRunningState
import app.nav.Destination
import network.NetworkReceiver
import app.session.SessionHolder

/**
 * Setup side effects run in init, and only the preference listener is released in onCleared.
 */
class MainActivityPageViewModel(
    initialState: MainActivityPageState,
    private val apiWithParamsCalls: ApiWithParamsCalls,
) : MavericksViewModel<MainActivityPageState>(initialState) {

    private val sharedPrefsListener: PreferenceChangeListener?

    init {
        // Restore the normal interruption filter when no session is running
        if (!SessionHolder.isDetoxSessionRunning() && !SessionHolder.isPomodoroSessionRunning()) {
            val nm = DToxApplication.AppContextProvider.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // setInterruptionFilter throws SecurityException without policy access. Only an
            // alarms-only filter is raised back to all.
            if (nm.isNotificationPolicyAccessGranted && nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALARMS) {
                nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
            }
        }

        // Runs on IO inside viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = InitStartingOperationsCoroutine(2, null))

        // Handle admin binding
        if (DToxSharedPrefs.BIND_ADMIN) {
            // The flag is cleared before activation, so one set flag triggers at most one attempt,
            // even if activation throws.
            DToxSharedPrefs.BIND_ADMIN = false
            // The helper is a shared singleton built lazily on the application instance.
            if (DeviceAdminHelper.instance == null) {
                DeviceAdminHelper.instance = DeviceAdminHelper(DToxApplication.AppContextProvider.getAppContext())
            }
            val helper = DeviceAdminHelper.instance!!
            // activate() is reached only when admin rights are already active.
            if (helper.isAdminActive()) {
                if (DeviceAdminHelper.instance == null) {
                    DeviceAdminHelper.instance = DeviceAdminHelper(DToxApplication.AppContextProvider.getAppContext())
                }
                DeviceAdminHelper.instance!!.activate()
            }
        }

        // Setup network callback
        NetworkReceiver.callback = NetworkStateCallback(this, 1)

        // Setup preference listener
        val listener = PreferenceChangeListener(this)
        // Kept in a field so onCleared can unregister the same instance that was registered.
        sharedPrefsListener = listener
        DToxSharedPrefs.registerOnSharedPreferenceChangeListener(listener)

        // Mavericks queues these reducers and applies them in call order, after the listener is
        // attached.
        setState(UpdateSessionRunningState.INSTANCE)
        setState(UpdateSessionRunningState.INSTANCE)
        setState(UpdateSessionCompletedState.INSTANCE)
        setState(UpdatePomodoroRunningState.INSTANCE)
        setState(ResetPomodoroStateUpdate.INSTANCE)
    }

    override fun onCleared() {
        super.onCleared()
        sharedPrefsListener?.let { DToxSharedPrefs.unregisterOnSharedPreferenceChangeListener(it) }
    }

    /**
     * Only records the chosen destination in state.
     */
    fun setBottomNavIdentifier(bottomNavItemsIdentifiers: Destination) {
        setState { copy(selectedNavItem = bottomNavItemsIdentifiers) }
    }

    companion object : MavericksViewModelFactory<MainActivityPageViewModel, MainActivityPageState> {
        /**
         * Mavericks calls this to build the view model, passing the shared API calls instance.
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: MainActivityPageState,
        ): MainActivityPageViewModel {
            val apis = ApiWithParamsCalls
            return MainActivityPageViewModel(
                state,
                ApiWithParamsCalls,
            )
        }
    }
}
