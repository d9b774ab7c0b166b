// Stand-in for Google sign-in (a sign-in service; not rebuilt here). It holds the device's Google
// account, if any (`deviceAccount`, which a test or the start example sets); the sign-in intent
// carries that account, and a result that hands the intent back signs it in.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    private const val EXTRA_ID = "googleSignInAccountId"
    private const val EXTRA_EMAIL = "googleSignInAccountEmail"
    private const val EXTRA_NAME = "googleSignInAccountName"

    /** The account signed in on this device; null: none, and sign-in ends as cancelled. */
    @JvmStatic
    var deviceAccount: GoogleSignInAccount? = null

    private val issued = mutableMapOf<String, GoogleSignInAccount>()

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(context, options)

    internal fun signInIntent(options: GoogleSignInOptions): Intent {
        val intent = Intent(ACTION_SIGN_IN)
        deviceAccount?.let {
            intent.putExtra(EXTRA_ID, it.id).putExtra(EXTRA_EMAIL, it.email).putExtra(EXTRA_NAME, it.displayName)
        }
        return intent
    }

    /** Reads the account from a sign-in result; a missing one is the cancelled code 12501. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val id = data?.getStringExtra(EXTRA_ID) ?: return Tasks.forException(ApiException(12501))
        val account = GoogleSignInAccount(
            id, data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME), "idToken-$id-${issued.size}"
        )
        issued[account.idToken!!] = account
        return Tasks.forResult(account)
    }

    /** The account an id token was issued for, as Google's token check would tell Firebase. */
    @JvmStatic
    fun accountForIdToken(idToken: String?): GoogleSignInAccount? = issued[idToken]

    internal fun signOut() {
        issued.clear()
    }
}

class GoogleSignInClient internal constructor(val context: Context, val options: GoogleSignInOptions) {
    /**
     * The intent only carries the device account as extras and opens no sign-in screen, unlike
     * Play services.
     */
    val signInIntent: Intent get() = GoogleSignIn.signInIntent(options)

    fun signOut(): Task<Void> {
        GoogleSignIn.signOut()
        return Tasks.forResult(null)
    }
}

class GoogleSignInAccount(val id: String?, val email: String?, val displayName: String?, val idToken: String?)

class GoogleSignInOptions private constructor(val idTokenClientId: String?, val scopes: Set<String>) {
    class Builder(from: GoogleSignInOptions) {
        private var clientId = from.idTokenClientId
        private val scopes = from.scopes.toMutableSet()

        fun requestIdToken(serverClientId: String): Builder = apply { clientId = serverClientId }
        fun requestEmail(): Builder = apply { scopes += "email" }
        fun requestProfile(): Builder = apply { scopes += "profile" }
        fun build(): GoogleSignInOptions = GoogleSignInOptions(clientId, scopes)
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions(null, setOf("openid", "profile"))
    }
}
