package features.dndpermission

import app.analytics.Analytics
import app.session.SessionType
import io.dalberia.dtoxDigitalDetoxApp.features.mainActivityPage.MainActivityPageViewModel
import kotlinx.serialization.json.internal.JsonException
import java.util.LinkedHashMap

/**
 * Kind 0 leaves the DND permission page; any other kind builds the map of alternative
 * JSON names of a descriptor's elements.
 */
class DndPermissionBackHandler(
  val kind: Int,
  val target: Any,
  val payload: Any
) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
    0 -> {
      // The cast throws ClassCastException unless target is a SessionType.
      if ((target as SessionType) == (SessionType.DTOX_SESSION)) {
        Analytics.logEvent("SessionPage", "DndPermissionPageHome", "back")
      }
      else {
        Analytics.logEvent(
          "PomodoroSessionPage",
          "DndPermissionPageHome",
          "back"
        )
      }
      (payload as MainActivityPageViewModel).updateNeedDndPermissionPage(false)
      Unit
    }
    else -> {
      // Elements with zero or several la.u_2 entries add no names, because singleOrNull returns
      // null for both.
      val descriptor = target as ia.e_2
      val result = LinkedHashMap<String, Int>()
      ma.p_2.c(descriptor, payload as la.a_2)
      for (index in 0 until descriptor.f()) {
        descriptor.h(index).filterIsInstance<la.u_2>().singleOrNull()?.names?.forEach { name ->
          if (name in result) {
            throw JsonException(
              "The suggested name '$name' for property ${descriptor.g(index)} is already one of the names for property " +
                "${descriptor.g(result.getValue(name))} in $descriptor"
            )
          }
          result[name] = index
        }
      }
      // With no names found, this returns emptyMap instead of the empty LinkedHashMap.
      if (result.isEmpty()) emptyMap<String, Int>() else result
    }
  }
}
