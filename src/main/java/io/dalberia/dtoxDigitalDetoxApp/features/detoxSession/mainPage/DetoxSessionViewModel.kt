/*
 * Keeps the UI state of one detox session in step with a session record stored as JSON in shared
 * preferences. saveActiveSessionData writes that record, and refreshSessionState reads it back.
 * The refresh copies its fields into SessionState, works out the session status, books the halfway
 * and end alarms, and starts a coroutine that runs the refresh again when the end time arrives.
 * onAlarmFired sends alarm events either into state or into a new refresh. saveCapturedImage
 * rewrites the same stored record, so every writer merges into the JSON that is already there.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.mainPage

import admin.DeviceAdminHelper

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock

import api.ApiCalls
import api.ApiWithParamsCalls

import appcontext.AppContext

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext

import com.google.gson.Gson

import duration.DurationCalculator

import io.dalberia.dtoxDigitalDetoxApp.DToxApplication
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.data.database.DtoxDatabase
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data.ActiveDetoxSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data.DetoxSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.data.EnteredActivityItemModel
import io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.reminderPage.SessionReminderNotificationService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import logging.Logger

import org.joda.time.DateTime

import session.AddUpdateYourActivityPageRepository
import session.SessionState

import status.SessionStatus

import systemservice.SystemServices

import utils.CommonUtils

/**
 * Holds SessionState for one session screen; the companion factory builds it from shared
 * singletons.
 */
class DetoxSessionViewModel(
    initialState: SessionState,
    val apiWithParamsCalls: ApiWithParamsCalls,
    val addUpdateYourActivityPageRepository: AddUpdateYourActivityPageRepository,
    dtoxDatabase: DtoxDatabase

) : MavericksViewModel<SessionState>(initialState) {

    /**
     * Acts as the Mavericks factory and also gives static entry points that other components call
     * with an existing view model.
     */
    companion object : MavericksViewModelFactory<DetoxSessionViewModel, SessionState> {
        const val DEFAULT_VALUE = 0

        /**
         * When isTimeGone is true and a time is given, the state records alarm = (true, time);
         * with a null time it does nothing. When isTimeGone is false, it runs a full refresh
         * instead. Exceptions are logged and not rethrown.
         */
        fun onAlarmFired(
            model: DetoxSessionViewModel,
            isTimeGone: Boolean,
            alarmTime: Long?
        ) {
            try {
                if(isTimeGone){
                    if(alarmTime == null) return
                    model.withState { model.setState { copy(alarm = Pair(true, alarmTime)) } }
                }  else {
                    model.refreshSessionState()
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        /**
         * Merges the given session into the stored record through copy, so fields it does not set,
         * such as capturedImage, keep their stored values. If the stored JSON does not parse, it
         * builds a new record instead. With a null session, start and end both become now, so a
         * later refresh finds a non-zero end time already reached and reports COMPLETED.
         */
        fun saveActiveSessionData(
            model: DetoxSessionViewModel,
            detoxSessionDataModel: DetoxSessionDataModel?,
            enterActivityString: List<EnteredActivityItemModel>?
        ) {
            val currentSessionDataJsonString = DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA;
            val activeSessionDataModel = try {
                Gson().fromJson(currentSessionDataJsonString, ActiveDetoxSessionDataModel::class.java)
            } catch (e: Exception) {
                null
            };

            val startTime = detoxSessionDataModel?.startTime ?: DateTime().millis
            val endTime = detoxSessionDataModel?.endTime ?: DateTime().millis
            val activityId = detoxSessionDataModel?.activityId ?: ""
            // The display text is taken from the entry whose activityId matches; if there is no
            // match or no list, it is an empty string.
            val displayActivity = enterActivityString
                ?.find { it.activityId == activityId }?.displayActivity ?: ""
            val detoxSessionId = detoxSessionDataModel?._id ?: ""

            val updatedActiveSessionData = activeSessionDataModel?.copy(
                sessionStartTime = startTime,
                sessionEndTime = endTime,
                activityId = activityId,
                activityText = displayActivity,
                detoxSessionId = detoxSessionId
            ) ?: ActiveDetoxSessionDataModel(
                sessionStartTime = startTime,
                sessionEndTime = endTime,
                activityId = activityId,
                activityText = displayActivity,
                detoxSessionId = detoxSessionId
            );
            // If serialisation fails, the error is logged and the stored record is still
            // overwritten, with an empty string.
            val jsonString = try {
                Gson().toJson(updatedActiveSessionData);
            } catch (e: Exception) {
                Logger.logException(e);
                ""
            }
            DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA = jsonString;
        }

        /**
         * Returning null lets Mavericks build the initial state itself.
         */
        override fun initialState(viewModelContext: ViewModelContext): SessionState? {
            return null
        }

        override fun create(viewModelContext: ViewModelContext, state: SessionState): DetoxSessionViewModel {
            val apiWithParamsCalls = ApiCalls.apiWithParamsCalls
            val addUpdateYourActivityPageRepository = AddUpdateYourActivityPageRepository()
            val database = DtoxDatabase.getInstance()
            return DetoxSessionViewModel(state, apiWithParamsCalls, addUpdateYourActivityPageRepository, database)
        }
    }

    /**
     * The `{ this }` reducers leave state unchanged, so these async calls only run their side
     * effects on the IO dispatcher.
     */
    init {
        suspend { refreshSessionState() }.execute(Dispatchers.IO) { this }
        suspend { cancelCountDownTimer() }.execute(Dispatchers.IO) { this }
        setBindAdmin(DToxSharedPrefs.BIND_ADMIN);
    }

    /**
     * Cancelling the scope also stops any pending end-of-session refresh launched by
     * refreshSessionState.
     */
    override fun onCleared() {
        viewModelScope.cancel();
        cancelCountDownTimer();
    }

    /**
     * Reads the stored record and pushes its image, end time, duration and activity into state. It
     * picks a status: COMPLETED once the end time has passed, IN_PROGRESS before that, and
     * NO_SESSION_ACTIVE when the end time is 0 or the record is missing or does not parse.
     */
    fun refreshSessionState() {
        val status = run {
            val currentSessionDataJsonString = DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA;
            val activeSessionDataModel = try {
                Gson().fromJson(currentSessionDataJsonString, ActiveDetoxSessionDataModel::class.java)
            } catch (e: Exception) {
                null
            };
            if (activeSessionDataModel != null) {
                // Writes the record back with the same image and sets capturedImageUrl in state.
                saveCapturedImage(activeSessionDataModel.capturedImage)
                setState { copy(sessionEndEpochTime = activeSessionDataModel.sessionEndTime) }
                // Whole minutes, truncated: a start of 10:00 and an end of 10:45 give 2,700,000 ms
                // / 60,000 = 45.
                val sessionDurationInMin =
                    (((activeSessionDataModel.sessionEndTime - activeSessionDataModel.sessionStartTime).toFloat() / (60 * 1000)).toInt())
                setSessionDurationMinutes(sessionDurationInMin);

                val activityId = activeSessionDataModel.activityId
                val displayActivity = activeSessionDataModel.activityText
                withState {
                    setState { copy(activityId = activityId, activityText = displayActivity) }
                }

                // Parses the record again after saveCapturedImage has rewritten it.
                val latestSessionDataJsonString = DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA;
                val latestSessionDataModel = try {
                    Gson().fromJson(
                        latestSessionDataJsonString,
                        ActiveDetoxSessionDataModel::class.java
                    )
                } catch (e: Exception) {
                    null
                };
                // Each call starts a new coroutine. The refresh it runs at the end time sees now
                // >= end and moves the status to COMPLETED.
                latestSessionDataModel?.sessionEndTime?.let { sessionEndTime ->
                    viewModelScope.launch(Dispatchers.Main) {
                        // Refresh once the session end time is reached
                        val remainingTime = sessionEndTime - DateTime().millis
                        if (remainingTime > 0) {
                            delay(remainingTime)
                            refreshSessionState()
                        }
                    }
                }
                // A zero end time counts as no session, so neither timed branch runs.
                if (activeSessionDataModel.sessionEndTime != 0L && DateTime().millis >= activeSessionDataModel.sessionEndTime) {
                    SessionStatus.COMPLETED
                } else if (activeSessionDataModel.sessionEndTime != 0L && DateTime().millis < activeSessionDataModel.sessionEndTime) {
                    // Integer halving: a 45-minute session gives 22, so the halfway alarm is set
                    // at start + 22 minutes.
                    val alarmSetTimeAtHalf =
                        DateTime(activeSessionDataModel.sessionStartTime).plusMinutes(
                            sessionDurationInMin / 2
                        ).millis
                    val alarmSetTimeAtDone = DateTime(activeSessionDataModel.sessionEndTime).millis
                    Logger.log("alarmSetTimeAtHalf==>>${alarmSetTimeAtHalf}")
                    Logger.log("alarmSetTimeAtDone==>>${alarmSetTimeAtDone}")
                    // Only alarms still in the future are booked, so a refresh after the halfway
                    // point books only the end alarm.
                    if (DateTime().millis <= alarmSetTimeAtHalf) {
                        scheduleAlarm(alarmSetTimeAtHalf)
                    }
                    if (DateTime().millis <= alarmSetTimeAtDone) {
                        scheduleAlarm(alarmSetTimeAtDone)
                    }
                    SessionStatus.IN_PROGRESS
                } else {
                    SessionStatus.NO_SESSION_ACTIVE
                }
            } else {
                null;
            }
        } ?: SessionStatus.NO_SESSION_ACTIVE;

        // COMPLETED clears the global active flag but, unlike NO_SESSION_ACTIVE, leaves bypass
        // eligibility as it is.
        CommonUtils.setSessionActive(status == SessionStatus.IN_PROGRESS)
        if (status == SessionStatus.NO_SESSION_ACTIVE) {
            DToxSharedPrefs.IS_USER_ELIGIBLE_FOR_BYPASS = true;
        }
        setState { copy(sessionStatus = status) };
        setState { copy(isSessionEnded = status == SessionStatus.COMPLETED) };
    }

    var countDownTimer: CountDownTimer? = null
    /**
     * Clearing the field after cancelling makes repeated calls do nothing.
     */
    fun cancelCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Builds a "start" intent for the reminder service that carries the alarm time. The request
     * code comes from alarmTime, so booking the same time twice reuses one PendingIntent, and
     * FLAG_UPDATE_CURRENT replaces its extras.
     */
    fun scheduleAlarm(alarmTime: Long) {
        val intent = Intent(DToxApplication.getAppContext(), SessionReminderNotificationService::class.java)
        intent.action = "start"
        intent.putExtra("time", alarmTime)
        val pendingIntent = PendingIntent.getService(AppContext.get(), alarmTime.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val isDebugMode = false
        Logger.log("==>>setAlarm")
        if (isDebugMode == true) {
            val alarmService= SystemServices.get(Context.ALARM_SERVICE) as AlarmManager
            alarmService.setRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(),
                15 * 60 * 1_000L, pendingIntent,
            ) // Repeat every 15 minutes
        }else{

            val alarmService= SystemServices.get(Context.ALARM_SERVICE) as AlarmManager

            // RTC_WAKEUP takes wall-clock epoch milliseconds, the same base as DateTime().millis.
            // The "AllowWhileIdle" variant lets the alarm fire while the device is idle.
            alarmService.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTime,
                pendingIntent
            )
        }
    }

    /**
     * The stored flag is true only when it is requested and the device admin is active.
     */
    fun setBindAdmin(isBindAdmin: Boolean) {
        val bindAdmin = isBindAdmin && DeviceAdminHelper.getInstance(DToxApplication.getAppContext()).isAdminActive()
        DToxSharedPrefs.BIND_ADMIN = bindAdmin
        setState { copy(isBindAdmin = isBindAdmin) }
    }

    /**
     * Saves the image into the stored record only when one parses. The state's capturedImageUrl is
     * updated in both cases.
     */
    fun saveCapturedImage(imageUri: String) {
        val currentSessionDataJsonString = DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA;
        var activeSessionDataModel = try {
            Gson().fromJson(
                currentSessionDataJsonString,
                ActiveDetoxSessionDataModel::class.java
            )
        } catch (e: Exception) {
            null
        };
        if (activeSessionDataModel != null) {
            activeSessionDataModel = activeSessionDataModel.copy(capturedImage = imageUri)
            val jsonString = try {
                Gson().toJson(activeSessionDataModel)
            } catch (e: Exception) {
                Logger.logException(e)
                ""
            }
            DToxSharedPrefs.ACTIVE_DETOX_SESSION_DATA = jsonString
        }
        setState { copy(capturedImageUrl = imageUri) }
    }

    /**
     * Converts minutes to milliseconds for DurationCalculator and pairs the result with 0f. For
     * example, 45 minutes gives 2,700,000 ms with factor 11.
     */
    fun setSessionDurationMinutes(sessionDurationInMin: Int) {
        setState { copy(sessionDurationInMin = sessionDurationInMin) }
        // Sessions shorter than an hour use a smaller factor
        val normalisingFactor = when {
            // The boundary is strict: 59 minutes uses 11, while exactly 60 minutes uses 110.
            sessionDurationInMin < 60 -> 11
            else -> 110
        }
        setState {
            copy(
                sessionDurationProgress = Pair(
                    DurationCalculator.calculate(sessionDurationInMin * 60000L, normalisingFactor),
                    0f
                )
            )
        }
    }
}
