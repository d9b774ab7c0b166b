// Stand-in for Firebase Authentication (a sign-in service; not rebuilt here): a Google credential
// whose id token the Google sign-in stand-in issued signs that account in; nobody is signed in at
// first, and the signed-in user lasts for the process.
package com.google.firebase.auth

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val account = GoogleSignIn.accountForIdToken((credential as? GoogleAuthCredential)?.idToken)
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."))
        // The uid comes from a hash of the account id, unlike Firebase, whose servers assign it.
        val user = FirebaseUser("uid-" + Integer.toHexString(account.id.hashCode()), account.email, account.displayName)
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /**
         * Ignores app and returns the one shared instance, unlike Firebase, which keeps one per
         * app.
         */
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String, val email: String?, val displayName: String?)

class AuthResult(val user: FirebaseUser?)

open class AuthCredential(val provider: String)

class GoogleAuthCredential internal constructor(val idToken: String?, val accessToken: String?) : AuthCredential("google.com")

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = GoogleAuthCredential(idToken, accessToken)
}

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)
