/*
 * Holds the status, duration, detox and activity values for a detox session call, each empty or
 * zero unless given.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data

import androidx.annotation.Keep
import com.google.firebase.auth.FirebaseAuth
import firebase.FirebaseAuthHolder

@Keep
data class SetDetoxSessionApiParamModel(
    // Uid of the cached signed-in user, or empty when nobody is signed in
    val uid: String = run {
        if (FirebaseAuthHolder.currentUser == null) {
            if (FirebaseAuthHolder.firebaseAuth == null) {
                FirebaseAuthHolder.firebaseAuth = FirebaseAuth.getInstance()
            }
            // Stays null while nobody is signed in, so the next model built repeats this lookup;
            // once cached, later models reuse the user.
            FirebaseAuthHolder.currentUser = FirebaseAuthHolder.firebaseAuth!!.currentUser
        }
        FirebaseAuthHolder.currentUser?.uid ?: ""
    },
    val status: String = "",
    val duration: Long = 0,
    val detoxId: String = "",
    val activityId: String = "",
    val activityText: String = "",
)
