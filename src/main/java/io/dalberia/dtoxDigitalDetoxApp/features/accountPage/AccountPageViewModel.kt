package io.dalberia.dtoxDigitalDetoxApp.features.accountPage

import accountpage.AccountPageItemsTask
import accountpage.AccountPageState
import accountpage.AppContextHolder
import api.ApiWithParamsCalls
import api.IApiWithParamsCalls
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers

class AccountPageViewModel(
    initialState: AccountPageState,
    val apiWithParamsCalls: IApiWithParamsCalls,
    val accountPageRepository: AppContextHolder
) : MavericksViewModel<AccountPageState>(initialState) {

    /**
     * The constructor needs more than state, so this factory is what Mavericks uses to build the
     * view model with its dependencies.
     */
    companion object : MavericksViewModelFactory<AccountPageViewModel, AccountPageState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: AccountPageState
        ): AccountPageViewModel {
            return AccountPageViewModel(
                state,
                apiWithParamsCalls = ApiWithParamsCalls,
                accountPageRepository = AppContextHolder()
            )
        }
    }

    /**
     * Loading starts as soon as the view model exists. execute runs it on IO and stores each Async
     * step (loading, then success or failure) in pageItemsList.
     */
    init {
        AccountPageItemsTask(this).execute(Dispatchers.IO) { copy(pageItemsList = it) }
    }
}
