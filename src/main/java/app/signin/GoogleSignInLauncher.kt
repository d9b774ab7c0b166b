/*
 * Handles a sign-in tap. If the terms checkbox is unticked, it shows a toast. Otherwise it puts
 * the view model into loading and builds Google sign-in options asking for an ID token, email and
 * profile. It then launches the client's sign-in intent through the activity result launcher,
 * whose callback gets the outcome.
 */
package app.signin

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import app.R
import app.toast.Toaster
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel

/** Starts Google sign-in once the terms checkbox is ticked; otherwise asks the user to tick it. */
class GoogleSignInLauncher(
    private val checkedState: State<Boolean>,
    private val context: Context,
    private val signInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: SignInPageViewModel,
) : () -> Unit {
    override fun invoke() {
        // The checkbox value is read at tap time, not when this object is built.
        if (!checkedState.value) {
            Toaster.show(R.string.setting_screen_enable_checkbox)
        } else {
            // Loading is set before the launch, and this class never sets it back to false.
            viewModel.setLoading(true)
            // The web client ID string resource is passed as the server client ID for the ID
            // token.
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).let { builder ->
                builder.requestIdToken(context.getString(R.string.default_web_client_id))
                builder.requestEmail()
                builder.requestProfile()
                builder.build()
            }
            val signInClient = GoogleSignIn.getClient(context, signInOptions)
            signInLauncher.launch(signInClient.signInIntent)
        }
    }
}
