/*
 * Forwards each received intent to the single callback held in the companion. With no callback set
 * the broadcast is dropped, and setting a new callback replaces the old one.
 */
package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Hands every connectivity broadcast to the callback the main page view model sets. */
class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        callback?.invoke(intent)
    }

    companion object {
        var callback: ((Intent?) -> Unit)? = null
    }
}
