/*
 * Holds the uid for a history request; the default reads the current user when the object is
 * built, or falls back to an empty string when no user is signed in.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data

import androidx.annotation.Keep
import app.auth.AuthManager

@Keep
data class DtoxHistoryApiParam(
    val uid: String = AuthManager.getCurrentUser()?.uid ?: ""
)
