/*
 * Registers a runtime receiver with RECEIVER_EXPORTED on every call, so broadcasts sent from
 * outside the app, such as the system's, can reach it.
 */
package mainpage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/** From API 33 a runtime receiver says whether other apps may reach it; system broadcasts do. */
object ReceiverCompat {
    fun registerReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
    }
}
