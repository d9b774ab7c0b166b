/*
 * Reacts to SharedPreferences changes by key, sending reducers to the view model so that session
 * flags are read again from SessionHolder.
 */
package app.mainpage.state

import android.content.SharedPreferences
import logging.AppLogger
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel

class PreferenceChangeListener(
    val viewModel: MainActivityPageViewModel
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?,
    ) {
        AppLogger.d("key==>>${key}")
        // A null key, sub_status, and any key not listed here cause no action.
        when (key) {
            "sub_status" -> {
                // No state update for this key
            }

            "active_session_data" -> {
                // Each reducer reads SessionHolder when it runs, so the running and completed
                // flags reflect the stored session at that time.
                viewModel.onAction(UpdateSessionRunningState.instance)
                viewModel.onAction(UpdateSessionRunningState.instance)
                viewModel.onAction(UpdateSessionCompletedState.instance)
            }

            "pomodoro_session_data" -> {
                viewModel.onAction(UpdatePomodoroRunningState.instance)
                viewModel.onAction(UpdatePomodoroCompletedState.instance)
            }
        }
    }
}
