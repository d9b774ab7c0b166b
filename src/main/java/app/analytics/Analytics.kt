/*
 * Both overloads end in the map form, which sends one named event with its properties to each SDK
 * in turn. The three-string form uses the screen name as the event name. It packs the component
 * and the action into a map through buildEvent.
 */
package app.analytics

import com.amplitude.api.Amplitude
import com.clevertap.android.sdk.CleverTapAPI
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import org.json.JSONObject

/**
 * The app's usage events. Each goes to CleverTap and to Amplitude, the two analytics SDKs that
 * DToxApplication starts; an SDK that is not set up drops it.
 */
object Analytics {

    /** One tap or view: the page, the part of it, and what the user did there. */
    fun logEvent(screenName: String, componentName: String, action: String) {
        logEvent(screenName, buildEvent(componentName, action))
    }

    fun logEvent(eventName: String, properties: Map<String, Any>) {
        CleverTapAPI.getDefaultInstance(DToxApplication.AppContextProvider.getAppContext())
            ?.pushEvent(eventName, properties)
        Amplitude.getInstance().logEvent(eventName, JSONObject(properties))
    }

    fun buildEvent(componentName: String, action: String): Map<String, Any> =
        hashMapOf("component" to componentName, "action" to action)
}
