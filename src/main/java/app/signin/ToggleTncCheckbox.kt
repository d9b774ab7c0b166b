package app.signin

import androidx.compose.runtime.State
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel

/** Flips the terms checkbox state in the view model; the checkbox's new value is ignored. */
class ToggleTncCheckbox(private val checkedState: State<Boolean>, private val viewModel: SignInPageViewModel) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Negates the current state instead of trusting checked, so it matches the text tap's
        // toggle.
        viewModel.setTermsAndConditionChecked(!checkedState.value)
    }
}
