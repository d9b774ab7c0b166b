/*
 * Signs out of Firebase and the Google sign-in client, then logs a logout event;
 * ClearAppDataListener runs once the asynchronous Google sign-out task completes.
 */
package app.accountpage

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import app.auth.AuthManager
import app.auth.ClearAppDataListener
import app.analytics.Analytics
import logging.AppLogger
import io.dalberia.dtoxDigitalDetoxApp.R
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

object SignOutAction : () -> Unit {
    override fun invoke() {
        AppLogger.log("firebaseAuth().signOut ==>>")
        // Failures while signing out of Firebase or Google are ignored
        runCatching {
            // Creates the shared Firebase auth instance on first use so the signOut call below has
            // an instance to act on.
            if (AuthManager.firebaseAuth == null) {
                AuthManager.firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance())
            }
            AuthManager.firebaseAuth?.signOut()
            val context = DToxApplication.AppContextProvider.getAppContext()
            // Options are built from the default sign-in with id token, email and profile requests
            // for the Google client.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .requestProfile()
                .build()
            GoogleSignIn.getClient(context, options).signOut().addOnCompleteListener(ClearAppDataListener())
        }
        // This sits outside runCatching, so it is logged even when a step above threw.
        Analytics.logEvent("Settings", "AccountPageHome", "logout_success")
    }
}
