/*
 * Helpers for Robolectric tests. One signs a Google account in to Firebase through the same client
 * and credential calls the sign-in page uses. The other polls a Compose test for a condition, one
 * frame at a time, with Robolectric running the main looper in between.
 */
package app

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.ComposeTestRule
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.robolectric.Shadows.shadowOf

/** Signs the device's stand-in Google account in to Firebase as the sign-in page does; true once signed in. */
fun signInStandInAccount(context: Context, name: String = "A"): Boolean {
    GoogleSignIn.deviceAccount = GoogleSignInAccount("g1", "a@b.c", name, null)
    val client = GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN)
    // The sign-in intent's result is read right away, and the !! fails the test if the account has
    // no ID token.
    val token = GoogleSignIn.getSignedInAccountFromIntent(client.signInIntent).result.idToken!!
    return FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null)).isSuccessful
}

/**
 * Waits for the condition while the test moves the main clock a frame at a time (auto-advance
 * off), so recomposition stays on the test thread, never on a view model's state-store thread.
 * A state store's new state is written to the page's state on its own thread: the pending
 * snapshot changes are applied here, so the next frame sees them.
 */
fun ComposeTestRule.eventually(timeoutMillis: Long, condition: () -> Boolean) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idle()
    Snapshot.sendApplyNotifications()
    // Each poll moves the clock by one frame. With auto-advance off nothing else moves it, so
    // animations advance only as fast as the polls.
    mainClock.advanceTimeByFrame()
    condition()
}
