/*
 * Loads the settings list in the background when created, and lets the screen reconcile the stored
 * BIND_ADMIN preference with the device-admin binder. syncBindAdmin clears a true flag and unbinds
 * an active admin. It sets a false flag to the binder's current admin state, then reloads the
 * settings. The binder is a shared AdminBinder.instance, created from the application context on
 * first use.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.settingsPage

import admin.DeviceAdminHelper as AdminBinder
import api.ApiWithParamsCalls
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import kotlinx.coroutines.Dispatchers

class SettingsPageViewModel(
    initialState: SettingsPageState,
    private val apiWithParamsCalls: ApiWithParamsCalls,
    private val settingsPageRepository: SettingsPageRepository
) : MavericksViewModel<SettingsPageState>(initialState) {

    init {
        // execute wraps the repository result in Mavericks' Async, so appSettings becomes Loading
        // and then Success or Fail.
        suspend { settingsPageRepository.getSettings() }.execute(Dispatchers.IO) {
            copy(appSettings = it)
        }
    }

    /** Syncs the stored BIND_ADMIN flag with the admin binding and reloads the settings. */
    fun syncBindAdmin() {
        //stored binding flag
        val bindingStatus = DToxSharedPrefs.BIND_ADMIN
        // A true flag is always cleared, but unbind runs only when isAdminActive still reports
        // true.
        if (bindingStatus) {
            DToxSharedPrefs.BIND_ADMIN = false
            val applicationContext = DToxApplication.AppContextProvider.getAppContext()
            // The !! calls below depend on this null check having filled the shared instance.
            if (AdminBinder.instance == null) {
                AdminBinder.instance = AdminBinder(applicationContext)
            }
            if (AdminBinder.instance!!.isAdminActive()) {
                val context = DToxApplication.AppContextProvider.getAppContext()
                if (AdminBinder.instance == null) {
                    AdminBinder.instance = AdminBinder(context)
                }
                AdminBinder.instance!!.unbind()
            }
        } else {
            // A false flag is not flipped on: it takes isAdminActive's answer, so an inactive
            // admin leaves it false.
            val applicationContext = DToxApplication.AppContextProvider.getAppContext()
            if (AdminBinder.instance == null) {
                AdminBinder.instance = AdminBinder(applicationContext)
            }
            DToxSharedPrefs.BIND_ADMIN =
                AdminBinder.instance!!.isAdminActive()
        }
        // The same reload as in init runs after the flag has been written.
        suspend { settingsPageRepository.getSettings() }.execute(Dispatchers.IO) {
            copy(appSettings = it)
        }
    }

    companion object : MavericksViewModelFactory<SettingsPageViewModel, SettingsPageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: SettingsPageState
        ): SettingsPageViewModel {

            // Each view model gets a new repository, while ApiWithParamsCalls is the same object
            // every time.
            val settingsRepository = SettingsPageRepository()
            return SettingsPageViewModel(state,
                ApiWithParamsCalls,
                settingsRepository
            )
        }
    }
}
