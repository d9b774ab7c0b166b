/*
 * Renders the Google sign-in button as a lazy-list item, handing it a GoogleSignInLauncher built
 * from the terms checkbox state, context, result launcher and view model.
 */
package app.signin

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel

/** Google sign-in button item. */
@Composable
fun LazyItemScope.GoogleSignInItem(
    checkedState: State<Boolean>,
    context: Context,
    signInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: SignInPageViewModel,
) {
    // A new launcher is built on each recomposition, but it reads the checkbox value only when
    // tapped.
    GoogleSignInButton(
        onClick = GoogleSignInLauncher(checkedState, context, signInLauncher, viewModel),
    )
}
