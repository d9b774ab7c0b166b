// Stand-in for Firebase Cloud Messaging's message (Firebase is not served here): a message as
// delivered, a Bundle of string keys.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    /** The message's data payload: its keys less those that Firebase itself sets. */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in setOf("from", "message_type", "collapse_key") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()
}
