/*
 * Parses both stored sessions from DToxSharedPrefs on every call, and compares them with the
 * current wall-clock time to get running, completed and Pomodoro phase state. Only the Pomodoro
 * record is written here. advancePomodoroSession and stopSession load it, change one field and
 * store it back through updateSession. The detox record is only read.
 */
package app.session

import app.config.AppConfig
import com.google.gson.Gson
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActivePomodoroSessionDataModel
import io.dalberia.dtoxDigitalDetoxApp.features.newSessionPage.data.ActiveSessionDataModel

/**
 * The active detox and Pomodoro sessions, kept as JSON in ACTIVE_SESSION_DATA and
 * POMODORO_SESSION_DATA. A session is running until its endTime and completed after it, until it
 * is cleared. A Pomodoro session repeats 25 minutes of work and 5 of break from its startTime.
 */
object SessionHolder {
    /**
     * A 25-minute work phase sits inside each 30-minute cycle, which leaves 5 minutes of break.
     * Both values are in milliseconds.
     */
    private const val WORK_MILLIS = 25 * 60 * 1000L
    private const val CYCLE_MILLIS = 30 * 60 * 1000L
    private val gson = Gson()

    /**
     * A blank stored string means there is no session, and it gives null without calling Gson.
     */
    private fun <T> fromJson(json: String, type: Class<T>): T? = if (json.isBlank()) null else gson.fromJson(json, type)

    fun activeSessionData(): ActiveSessionDataModel? =
        fromJson(DToxSharedPrefs.ACTIVE_SESSION_DATA, ActiveSessionDataModel::class.java)

    fun activePomodoroSessionData(): ActivePomodoroSessionDataModel? =
        fromJson(DToxSharedPrefs.POMODORO_SESSION_DATA, ActivePomodoroSessionDataModel::class.java)

    /**
     * A record whose endTime has passed still parses, so activeSessionData() can be non-null while
     * this returns false.
     */
    fun isDetoxSessionRunning(): Boolean =
        activeSessionData()?.let { System.currentTimeMillis() < it.endTime } ?: false

    // A Pomodoro session marked finished no longer runs, whatever its endTime.
    fun isPomodoroSessionRunning(): Boolean = activePomodoroSessionData()
        ?.let { !it.isPomodoroSessionFinished && System.currentTimeMillis() < it.endTime } ?: false

    /**
     * This is not simply the negation of isPomodoroSessionRunning: with no stored record, both
     * return false.
     */
    fun isPomodoroSessionCompleted(): Boolean = activePomodoroSessionData()
        ?.let { it.isPomodoroSessionFinished || System.currentTimeMillis() >= it.endTime } ?: false

    /** Time since the start of the current 30-minute cycle; 0 with no Pomodoro session. */
    fun pomodoroElapsedMillis(): Long =
        activePomodoroSessionData()?.let { (System.currentTimeMillis() - it.startTime) % CYCLE_MILLIS } ?: 0L

    /**
     * Example: 40 minutes after startTime, the cycle offset is 40 % 30 = 10 minutes, which is
     * under 25, so this is a work phase. At 57 minutes the offset is 27, so this is a break.
     */
    fun isPomodoroWorkSession(): Boolean = activePomodoroSessionData() != null && pomodoroElapsedMillis() < WORK_MILLIS

    /** Counts the work phases that have ended (at 25, 55, 85 ... minutes), up to totalNoOfSessions. */
    fun advancePomodoroSession() {
        val session = activePomodoroSessionData() ?: return
        // Work phase n ends at n*30-5 minutes, so adding 5 minutes before dividing by 30 counts
        // the phases that have ended. At 60 minutes, (60+5)/30 = 2. At 24 minutes, 29/30 = 0.
        val ended = (System.currentTimeMillis() - session.startTime + CYCLE_MILLIS - WORK_MILLIS) / CYCLE_MILLIS
        // The clamp holds the count at 0 before the first phase ends, including any time well
        // before startTime, and at totalNoOfSessions after the last phase.
        session.sessionsCompleted = ended.coerceIn(0L, session.totalNoOfSessions.toLong()).toInt()
        updateSession(session)
    }

    /** Stores the Pomodoro session; null clears it. */
    fun updateSession(session: ActivePomodoroSessionDataModel?) {
        // Clearing writes the empty string, which fromJson reads back as null.
        DToxSharedPrefs.POMODORO_SESSION_DATA = if (session == null) "" else AppConfig.toJson(session)
    }

    /** Marks the stored Pomodoro session as finished. */
    fun stopSession() {
        // The record stays stored with the flag set, so isPomodoroSessionCompleted keeps returning
        // true until updateSession(null) removes it.
        val session = activePomodoroSessionData() ?: return
        session.isPomodoroSessionFinished = true
        updateSession(session)
    }

    /**
     * A missing session prints as null in the template.
     */
    fun sessionSummary(): String =
        "detox: ${activeSessionData()}, running ${isDetoxSessionRunning()}; " +
            "pomodoro: ${activePomodoroSessionData()}, running ${isPomodoroSessionRunning()}"
}
