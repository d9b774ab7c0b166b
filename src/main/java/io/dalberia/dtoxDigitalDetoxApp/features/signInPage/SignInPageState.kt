package io.dalberia.dtoxDigitalDetoxApp.features.signInPage

import com.airbnb.mvrx.MavericksState

/** The sign-in page: the progress overlay while signing in, and the terms checkbox. */
data class SignInPageState(
    val showProgressBar: Boolean = false,
    val isTermsAndConditionChecked: Boolean = false,
) : MavericksState
