/*
 * Checks the new-session form and device permissions, then starts either a pomodoro or a detox
 * session through the view model's API calls and returns a user-facing string from StringIds. Both
 * the failures it checks for and success come back as strings, so the caller reports them through
 * the same Async field. Checks run in a fixed order, and the first one that fails returns its
 * message before any network call. On a 200 response with data, it sets Do Not Disturb to
 * alarms-only, schedules alarms through AlarmScheduler and records the active session: pomodoro
 * sessions go to SessionHolder and detox sessions to DToxSharedPrefs.
 */
package app.newsession

import alarm.AlarmScheduler
import app.battery.BackgroundRestrictionHelper
import app.res2.StringIds
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.NewSessionPageViewModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetDetoxSessionApiParamModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.SetPomodoroSessionApiParamModel
import app.config.AppConfig
import logging.AppLogger
import app.session.SessionType
import app.session.SessionHolder
import org.joda.time.DateTime

suspend fun startSessionCoroutine(
  state: NewSessionPageState,
  sessionType: SessionType,
  showWhitelistDialog: Boolean,
  viewModel: NewSessionPageViewModel
): String {
  // Both known session types need a duration but show different messages. The activity check that
  // follows lets later lines read selectedActivity without null checks.
  if (state.selectedDuration == null && sessionType == SessionType.DTOX_SESSION) return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.new_session_select_duration_error)
  if (state.selectedDuration == null && sessionType == SessionType.POMODORO_SESSION) return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.new_pomodoro_select_session_error)
  if (state.selectedActivity == null) return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.new_session_select_activity_error)

  // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip this check.
  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
    if (androidx.core.content.ContextCompat.checkSelfPermission(
        DToxApplication.AppContextProvider.getAppContext(), 
        android.Manifest.permission.POST_NOTIFICATIONS
      ) != android.content.pm.PackageManager.PERMISSION_GRANTED
    ) {
      return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.dtox_session_start_notification_permission_error)
    }
  }
  // A session also needs the accessibility service enabled, as BackgroundRestrictionHelper reports
  // it.
  if (!BackgroundRestrictionHelper.isAccessibilityServiceEnabled()) {
    return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.dtox_session_start_accessibility_error)
  }

  val notificationManager =
    DToxApplication.AppContextProvider.getAppContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
  // Do Not Disturb policy access is required up front because a successful start later changes the
  // interruption filter.
  if (!notificationManager.isNotificationPolicyAccessGranted) {
    return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.please_provide_dnd_permission_toast)
  }

  // This check runs before the flag is set below. A showWhitelistDialog request therefore lets
  // this call go on, and it blocks only later starts, which return the dialog message while the
  // flag stays true.
  if (DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG) {
    return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.default_whitelist_app_dialog_message)
  }
  if (showWhitelistDialog) {
    DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = true
  }

  // Any type other than DTOX_SESSION takes the pomodoro path.
  if (sessionType != SessionType.DTOX_SESSION) {
    AppLogger.log(" ==> ${SessionHolder.sessionSummary()}")
    AppLogger.log(" ==> pomodoro session ")
    val startTime = DateTime().millis
    // 30 minutes per session, without the final 5-minute break
    val endTime = (((state.selectedDuration?.noOfSessions?:0) * 30 * 60 * 1000) - 5 * 60 * 1000) + DateTime().millis
    val pomodoroSession = ActivePomodoroSessionDataModel(
      startTime = startTime,
      endTime = endTime,
      duration = 25 * 60 * 1000L, // 25 min active time
      displayActivity = state.selectedActivity.displayItem,
      activityId = state.selectedActivity.itemId,
      totalNoOfSessions = state.selectedDuration?.noOfSessions?:1,
      sessionsCompleted = 0,
      shortBreakTime = 5 * 60 * 1000L
    )
    AppLogger.log(" ==> , $pomodoroSession")
    // The server receives the 25-minute work length and the 5-minute break from the model built
    // above, so changing those values there also changes what is sent.
    val result = viewModel.apiWithParamsCalls.setPomodoroSession(
      SetPomodoroSessionApiParamModel(
        type = "pomodoro",
        status = "start",
        duration = pomodoroSession.duration,
        relaxTime = pomodoroSession.shortBreakTime,
        sessionCount = state.selectedDuration?.noOfSessions?:1,
        activityId = pomodoroSession.activityId,
        activityName = pomodoroSession.displayActivity
      )
    )
    AppLogger.log("==>PomodoroCall $result")

    // Only HTTP 200 with non-null data counts as a start. Any other code or a missing body falls
    // through to the something_went_wrong message.
    if (result.code() == 200) {
      val data = result.body()?.data
      if (data != null) {
        DToxSharedPrefs.IS_NEED_TO_SHOW_ACCESSIBILITY_NOTIFICATION = true
        // Access is checked again before setInterruptionFilter, which the platform refuses without
        // it. The alarms-only filter lets only alarms interrupt during the session.
        if (notificationManager.isNotificationPolicyAccessGranted) {
          notificationManager.setInterruptionFilter(android.app.NotificationManager.INTERRUPTION_FILTER_ALARMS)
        }
        // The stored session carries the server id, or an empty string when the response has none.
        SessionHolder.updateSession(pomodoroSession.copy(sessionId = data._id ?: ""))
        var scheduleStartTime = pomodoroSession.startTime
        // Alarms cover only the gaps between sessions. Each pass schedules a break 25 minutes
        // after the current start and the next start 30 minutes after it. For 3 sessions starting
        // at t, breaks fire at t+25 and t+55 minutes and starts at t+30 and t+60. With one session
        // the loop schedules nothing.
        for (i in 1 until pomodoroSession.totalNoOfSessions) {
          val scheduleEndTime = scheduleStartTime + 25 * 60 * 1000L

          scheduleStartTime += 30 * 60 * 1000L

          AppLogger.log("==> Scheduling ==> $scheduleEndTime , $scheduleStartTime")

          AlarmScheduler.schedule(
            DToxApplication.AppContextProvider.getAppContext(),
            "pomodoro_break",
            scheduleEndTime
          )

          AlarmScheduler.schedule(
            DToxApplication.AppContextProvider.getAppContext(),
            "pomodoro_start",
            scheduleStartTime
          )
        }


        AppLogger.log(" ==> ${SessionHolder.sessionSummary()}")
        return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.success)
      }
    }
    return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.something_went_wrong)
  }
  else {
    AppLogger.log(" ==> dtox session")
    // The end time is now plus the selected duration. A missing duration counts as zero, so start
    // and end land at about the same instant.
    val dToxSession = ActiveSessionDataModel(
      startTime = DateTime().millis,
      endTime = DateTime().plusMillis((state.selectedDuration?.durationInMillis?:0L).toInt()).millis,
      duration = state.selectedDuration?.durationInMillis?:0L,
      displayActivity = state.selectedActivity.displayItem,
      activityId = state.selectedActivity.itemId
    )
    val result = viewModel.apiWithParamsCalls.setDetoxSession(
      SetDetoxSessionApiParamModel(
        status = "start",
        duration = dToxSession.duration,
        activityId = dToxSession.activityId,
        activityName = dToxSession.displayActivity
      )
    )
    // This path uses the same rule as the pomodoro path: only HTTP 200 with non-null data starts
    // the session.
    if (result.code() == 200) {
      val data = result.body()?.data
      if (data != null) {
        DToxSharedPrefs.IS_NEED_TO_SHOW_ACCESSIBILITY_NOTIFICATION = true
        if (notificationManager.isNotificationPolicyAccessGranted) {
          notificationManager.setInterruptionFilter(android.app.NotificationManager.INTERRUPTION_FILTER_ALARMS)
        }
        
        // A single detox alarm fires at the session's end time.
        AlarmScheduler.schedule(
          DToxApplication.AppContextProvider.getAppContext(),
          "detox",
          dToxSession.endTime
        )

        // Unlike the pomodoro path, the detox session is kept as JSON in shared preferences, with
        // the server id or an empty string.
        DToxSharedPrefs.ACTIVE_SESSION_DATA = AppConfig.toJson(dToxSession.copy(sessionId = data._id ?: ""))
        return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.success)
      }
    }
    return DToxApplication.AppContextProvider.getAppContext().getString(StringIds.something_went_wrong)
  }
}
