/*
 * Holds the premium page state and fills it from repository loads that start when the view model
 * is created. Each load runs on Dispatchers.IO through Mavericks execute, which writes an Async
 * value into a single field of PremiumPageState. The active plan load is a public method, so
 * callers can run it again. Plan selection is the one change made without a repository call.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.main

import api.ApiWithParamsCalls
import app.premium.PremiumPlanSelected
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import kotlinx.coroutines.Dispatchers
import premiumpage.PremiumPageRepository
import premiumpage.PremiumPageState

class PremiumPageViewModel(
    initialState : PremiumPageState,
    private val apiWithParamsCalls: ApiWithParamsCalls,
    private val premiumPageRepository : PremiumPageRepository
) : MavericksViewModel<PremiumPageState>(initialState) {

    /**
     * Starts three independent loads on IO. Each field moves through Loading to Success or Fail, and
     * either load may finish first.
     */
    init {
        suspend {
            premiumPageRepository.getPremiumPlanList()
        }.execute(Dispatchers.IO) {
            copy(plansState = it)
        }
        suspend {
            premiumPageRepository.fetchPremiumBenefits()
        }.execute(Dispatchers.IO) {
            copy(benefitsState = it)
        }
        loadActivePremiumPlan()
    }

    /** Reads the plan a completed purchase stored, again after each purchase. */
    fun loadActivePremiumPlan() {
        suspend {
            premiumPageRepository.getActivePremiumPlan()
        }.execute(Dispatchers.IO) {
            copy(activePremiumPlanResponse = it)
        }
    }

    /**
     * PremiumPlanSelected is handed straight to setState as the reducer, so it must be a function
     * from PremiumPageState to PremiumPageState.
     */
    fun selectPlan(planSelected: PremiumPlanSelected) = setState(planSelected)

    companion object : MavericksViewModelFactory<PremiumPageViewModel, PremiumPageState> {
        // Returning null leaves Mavericks to build the initial state in its default way.
        override fun initialState(viewModelContext: ViewModelContext): PremiumPageState? {
            return null
        }

        override fun create(
            viewModelContext: ViewModelContext,
            state : PremiumPageState
        ): PremiumPageViewModel {
            // The ApiWithParamsCalls object is shared, while each view model gets its own new
            // repository.
            return PremiumPageViewModel(
                state,
                ApiWithParamsCalls,
                PremiumPageRepository()
            )
        }
    }
}
