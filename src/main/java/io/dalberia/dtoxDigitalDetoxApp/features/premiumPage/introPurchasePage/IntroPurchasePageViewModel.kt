package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.introPurchasePage

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.premium.intro.IntroPurchasePageState
import kotlinx.coroutines.Dispatchers
import repository.PremiumPageRepository

class IntroPurchasePageViewModel(
    initialState: IntroPurchasePageState,
    private val premiumPageRepository: PremiumPageRepository
) : MavericksViewModel<IntroPurchasePageState>(initialState) {

    init {

       // The two loads run independently, and each writes only its own state field, so either can
       // finish first or fail alone.
       suspend {
           premiumPageRepository.getPremiumBenefits()
       }.execute(Dispatchers.IO) {
           copy(benefitsList = it)
       }

        suspend {
            premiumPageRepository.getAnnualPlanData()
        }.execute(Dispatchers.IO) {
            copy(selectedPlan = it)
        }

    }

    companion object :
        MavericksViewModelFactory<IntroPurchasePageViewModel, IntroPurchasePageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: IntroPurchasePageState
        ): IntroPurchasePageViewModel {
            // Each view model gets its own repository instance.
            return IntroPurchasePageViewModel(state, PremiumPageRepository())
        }

        /**
         * Returning null lets Mavericks build the initial state itself.
         */
        override fun initialState(viewModelContext: ViewModelContext): IntroPurchasePageState? =
            null

    }

}
