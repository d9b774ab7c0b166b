/*
 * Holds the application Context for Kotpref and throws IllegalStateException if it is read before
 * being set.
 */
package app.prefs

import android.content.Context
import com.chibatching.kotpref.ContextProvider

internal object AppContextHolder : ContextProvider {

  @JvmField
  var context: Context? = null

  override fun getApplicationContext(): Context {
    val context = context
    checkNotNull(context) { "Kotpref has not been initialized." }
    return context
  }
}
