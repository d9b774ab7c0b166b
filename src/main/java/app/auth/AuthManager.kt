/*
 * Signs a user into Firebase with a Google ID token, and signs out of Google when that sign-in
 * fails or is cancelled. The sign-in and the current-user lookup both create the Firebase auth
 * instance on first use and keep it in a shared field. The sign-in suspends until a Task listener
 * resumes the coroutine, with true on success and false otherwise.
 */
package app.auth

import android.content.Context
import app.res2.StringIds
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import firebasecore.FirebaseAppProvider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLogger

/**
 * AuthManager
 * Firebase and Google sign-in helpers: sign in with a Google ID token, sign out of Google,
 * current user.
 */
object AuthManager{
    /**
     * Shared and publicly settable: initFirebaseAuth only fills it while it is null, so a value
     * set here beforehand is kept.
     */
    @JvmField
    var firebaseAuth: FirebaseAuth? = null

    @JvmStatic
    fun signOutGoogle(context: Context){
        try {
            // Any exception here, such as a missing resource, is caught below and only logged, so
            // callers of this method see no exception.
            val clientId = context.getString(StringIds.default_web_client_id)
            // request an ID token for the web client id
            val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .requestProfile()
            val gso: GoogleSignInOptions = builder.build()
            val googleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(context,gso)
            // The returned task is not awaited, so sign-out may still be running when this method
            // returns.
            googleSignInClient.signOut()
        }catch (e : Exception) {
            AppLogger.instance.logException(e)
        }
    }

    @JvmStatic
    public suspend fun firebaseSignInWithToken(
        idToken: String,
        context: Context
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        initFirebaseAuth()
        firebaseAuth
            ?.signInWithCredential(credential)
            ?.addOnSuccessListener(SignInSuccessHandler(continuation))
            ?.addOnFailureListener { e ->
                AppLogger.instance.logMessage("failed to signInWithCredential with ${e.message}")
                // The Google account is signed out before the coroutine resumes with false.
                AuthManager.signOutGoogle(context)
                continuation.resume(false)
            }
            ?.addOnCanceledListener { // handle cancel
                AuthManager.signOutGoogle(context)
                continuation.resume(false)
            }
        // Cancelling the coroutine leaves the Firebase task running, because this handler does
        // nothing.
        continuation.invokeOnCancellation(NoOpThrowableHandler)
    }

    /**
     * Success listener that resumes the suspended sign-in with true; the AuthResult itself is not
     * passed on.
     */
    class SignInSuccessHandler(
        private val continuation: CancellableContinuation<Boolean>
    ) : (AuthResult) -> Unit {
        override fun invoke(result: AuthResult) {
            AppLogger.instance.logMessage("==>>== signInWithCredential:success")
            continuation.resume(true)
        }
    }

    /**
     * Cancellation handler that does nothing.
     */
    object NoOpThrowableHandler : (Throwable?) -> Unit {
        override fun invoke(cause: Throwable?) {
        }
    }

    @JvmStatic
    fun getCurrentUser(): FirebaseUser? {
        initFirebaseAuth()
        return firebaseAuth?.currentUser
    }

    private fun initFirebaseAuth() {
        if (firebaseAuth == null)
            firebaseAuth = FirebaseAuth.getInstance(FirebaseAppProvider.defaultApp())
    }
}
