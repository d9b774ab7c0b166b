package app.signin

import androidx.compose.runtime.State
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel

/** Flips the terms checkbox state in the view model when the terms text is tapped. */
class ToggleTncAction(private val checkedState: State<Boolean>, private val viewModel: SignInPageViewModel) :
    () -> Unit {
    override fun invoke() {
        // Same flip as ToggleTncCheckbox, so both tap targets change one shared value.
        viewModel.setTermsAndConditionChecked(!checkedState.value)
    }
}
