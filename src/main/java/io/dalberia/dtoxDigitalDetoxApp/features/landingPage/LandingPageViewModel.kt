package io.dalberia.dtoxDigitalDetoxApp.features.landingPage

import api.ApiWithParamsCalls
import api.IApiWithParamsCalls
import app.auth.AuthManager
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.userinfo.LandingPageRepository
import app.userinfo.LandingPageState
import app.userinfo.SetUserInformationCoroutine

class LandingPageViewModel(
    initialState: LandingPageState,
    val landingPageRepository: LandingPageRepository,
    val apiWithParamsCalls: IApiWithParamsCalls
) : MavericksViewModel<LandingPageState>(initialState) {

    companion object : MavericksViewModelFactory<LandingPageViewModel, LandingPageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: LandingPageState
        ): LandingPageViewModel {
            return LandingPageViewModel(
                initialState = state,
                landingPageRepository = LandingPageRepository(),
                apiWithParamsCalls = ApiWithParamsCalls
            )
        }
    }

    init {
        // The nav items load off the main thread into navItemList.
        suspend {
            landingPageRepository.getLandingPageItems()
        }.execute(Dispatchers.IO) { copy(navItemList = it) }

        // Cleared right away when the view model is built, before the load completes.
        DToxSharedPrefs.NEW_USER = false

        // The user's information is sent only for a signed-in user. It runs in viewModelScope, so
        // it is cancelled if the view model is cleared, and no result reaches state.
        AuthManager.getCurrentUser()?.let { firebaseUser ->
            firebaseUser.uid?.let { uuid ->
                viewModelScope.launch(Dispatchers.IO) {
                    SetUserInformationCoroutine(this@LandingPageViewModel, uuid)()
                }
            }
        }
    }

    /** Mavericks' setState is protected: the landing page hands its reducers in here. */
    fun onAction(reducer: LandingPageState.() -> LandingPageState) = setState(reducer)
}
