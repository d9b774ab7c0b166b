/*
 * Loads premium benefits and annual plan data into Mavericks state when the view model is created.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.premiumPage.introPurchasePage

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import app.premium.intro.IntroPurchasePageState
import app.premium.intro.getAnnualPlanData
import app.premium.intro.getPremiumBenefits
import kotlinx.coroutines.Dispatchers
import premiumpage.PremiumPageRepository

class IntroPurchasePageViewModel(
    initialState: IntroPurchasePageState,
    internal val premiumPageRepository: PremiumPageRepository
) : MavericksViewModel<IntroPurchasePageState>(initialState) {

    init {

       // The two loads run independently on IO; execute feeds each reducer Loading first, then
       // Success or Fail, so each state field tracks its own request.
       suspend {
           getPremiumBenefits()
       }.execute(Dispatchers.IO) {
           copy(benefitsList = it)
       }

        suspend {
            getAnnualPlanData()
        }.execute(Dispatchers.IO) {
            copy(selectedPlanData = it)
        }

    }

    companion object :
        MavericksViewModelFactory<IntroPurchasePageViewModel, IntroPurchasePageState> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: IntroPurchasePageState
        ): IntroPurchasePageViewModel {
            return IntroPurchasePageViewModel(state, PremiumPageRepository())
        }

        /**
         * Returning null lets Mavericks build the initial state itself, from fragment arguments or
         * the state's default constructor.
         */
        override fun initialState(viewModelContext: ViewModelContext): IntroPurchasePageState? =
            null

    }

}
