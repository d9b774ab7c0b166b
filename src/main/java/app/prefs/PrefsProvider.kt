/*
 * Supplies SharedPreferences for a context, an integer id and an optional name.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

interface PrefsProvider {
  fun getSharedPreferences(context: Context, id: Int, name: String?): SharedPreferences
}
