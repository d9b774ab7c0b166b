/*
 * Static helpers that close an unowned map entry state and wrap one element in an immutable list.
 */
package app.utils

import app.collections.mapentry.MapEntryState
import com.google.android.gms.stats.zzd
import java.util.Collections

object ObservableUtils : zzd {
  @JvmStatic
  fun requireUnsubscribed(s : MapEntryState): MapEntryState =
    if (s.owner != null) throw IllegalStateException()
    else {
      s.release()
      s.closed = true
      // Returns the shared EMPTY instance once no references remain.
      if (s.refCount <= 0) MapEntryState.EMPTY else s
    }

  @JvmStatic
  fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)
}
