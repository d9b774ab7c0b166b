// Stand-in for Firebase Crashlytics (not served here): keeps the user id and the logged lines in
// memory; nothing is sent anywhere.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    var userId: String = ""
        private set

    fun setUserId(id: String) {
        userId = id
    }

    fun log(message: String) {
        Log.i("Crashlytics", message)
    }

    /**
     * Only writes to Logcat, unlike Crashlytics, which records a non-fatal report.
     */
    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", throwable)
    }

    /** Reports wait for no one here: there is nothing to send. */
    fun sendUnsentReports() {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
