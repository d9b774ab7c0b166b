/*
 * Gives one place to get the default FirebaseApp.
 */
package firebasecore

import com.google.firebase.FirebaseApp

/** The default FirebaseApp, which the application start initialises. */
object FirebaseAppProvider {
    /**
     * getInstance throws IllegalStateException if the default app has not been initialised yet.
     */
    fun defaultApp(): FirebaseApp = FirebaseApp.getInstance()
}
