/*
 * Holds the sign-in screen's progress-bar and terms-checkbox state and changes it only through
 * setState copies. Its factory opens the shared Room database once, before the first view model is
 * built. It returns null from initialState, so Mavericks builds the starting state itself.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.signInPage

import androidx.room.Room
import api.ApiWithParamsCalls
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase

class SignInPageViewModel(
    initialState: SignInPageState,
    private val apiWithParamsCalls: ApiWithParamsCalls,

    ) : MavericksViewModel<SignInPageState>(initialState) {

    companion object : MavericksViewModelFactory<SignInPageViewModel, SignInPageState> {

        const val STATE_VERSION = 0

        /**
         * With null, Mavericks falls back to its default way of creating SignInPageState.
         */
        override fun initialState(viewModelContext: ViewModelContext): SignInPageState? = null

        override fun create(
            viewModelContext: ViewModelContext,
            state: SignInPageState
        ): SignInPageViewModel {
            val apiCalls = ApiWithParamsCalls
            // The database is opened once per process, and later calls reuse INSTANCE.
            // allowMainThreadQueries lifts Room's check that would otherwise throw on main-thread
            // queries. MIGRATION_1_2 upgrades an older on-disk schema.
            if (DtoxDatabase.INSTANCE == null) {
                DtoxDatabase.INSTANCE = Room.databaseBuilder(
                    DToxApplication.AppContextProvider.getAppContext(),
                    DtoxDatabase::class.java,
                    "restaurant_database"
                )
                    .allowMainThreadQueries()
                    .addMigrations(DtoxDatabase.MIGRATION_1_2)
                    .build()
            }
            // The value is discarded; the !! only makes this throw if INSTANCE is still null.
            DtoxDatabase.INSTANCE!!

            return SignInPageViewModel(
                state,
                apiCalls
            )
        }
    }

    fun setLoading(loading: Boolean) {
        // Any exception from setState is caught and dropped, so the caller sees neither an error
        // nor a state change.
        runCatching {
            setState {
                copy(showProgressBar = loading)
            }
        }
    }

    /** The terms checkbox: ticked or not. */
    fun setTermsAndConditionChecked(checked: Boolean) {
        setState { copy(isTermsAndConditionChecked = checked) }
    }
}
