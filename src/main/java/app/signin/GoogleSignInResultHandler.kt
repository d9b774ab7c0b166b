/*
 * The function ends on exactly one of two paths. Either onSignedIn runs and the loading flag is
 * left as it is, or setLoading(false) runs. Only ApiException is caught here.
 */
package app.signin

import android.content.Context
import androidx.activity.result.ActivityResult
import app.auth.AuthManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import io.dalberia.dtoxDigitalDetoxApp.features.signInPage.SignInPageViewModel
import logging.AppLogger

/**
 * Reads the Google account from the sign-in result and signs it in to Firebase; a signed-in user
 * goes on through [onSignedIn]. A cancelled or failed sign-in takes the progress overlay away, so
 * the user can try again.
 */
suspend fun GoogleSignInResultHandler(
    result: ActivityResult,
    viewModel: SignInPageViewModel,
    context: Context,
    onSignedIn: () -> Unit,
) {
    try {
        // getResult throws ApiException when the task holds no account, and that sends control to
        // the catch below.
        val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
        // The return skips setLoading(false), so the overlay stays up while onSignedIn takes over.
        // A false result from firebaseSignInWithToken falls through and clears the overlay.
        if (AuthManager.firebaseSignInWithToken(account.idToken!!, context)) {
            onSignedIn()
            return
        }
    } catch (e: ApiException) {
        // The failure is only logged. Nothing is shown to the user apart from the overlay going
        // away.
        AppLogger.log("==>>== Google sign in failed with " + e.message)
    }
    viewModel.setLoading(false)
}
