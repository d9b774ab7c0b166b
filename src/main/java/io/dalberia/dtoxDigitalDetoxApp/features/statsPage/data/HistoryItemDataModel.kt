/*
 * Holds one session history entry and derives its display texts when they are not passed in: start
 * and end clock times in "hh:mm a" form, and a duration text in minutes or whole hours. For type
 * "pomodoro" every derived text uses pomodoroDuration, built from the completed sessions and the
 * breaks between them; other types use duration. The unit words come from string resources through
 * the application context, so creating an entry with default texts needs that context.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.statsPage.data

import androidx.annotation.Keep
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import org.joda.time.format.DateTimeFormat
import app.res2.StringIds
import app.time.TimeFormatter
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

@Keep
data class HistoryItemDataModel(
    val startTime: Long = 0,
    val duration: Long = 0,
    val displayStartTime: String = DateTimeFormat.forPattern("hh:mm a").print(DateTime(startTime)),
    val activity: String = "",
    val icon: Int? = null,
    val type: String = "Dtox",
    val totalSessions: Int = 1,
    val sessionsCompleted: Int = 0,
    val relaxTime: Long = 0,
    val pomodoroDuration: Long = (sessionsCompleted - 1) * relaxTime + sessionsCompleted * duration,
    val displayDuration: String = run {
        val d = if (type == "pomodoro") {
            pomodoroDuration
        } else {
            duration
        }

        // A zero (or unparsable) minutes text is shown as whole hours instead
        val minutes = TimeFormatter.formatMinutes(d).toIntOrNull()

        if ((minutes ?: 0) == 0) {
            val hoursText = if (d >= 0) {
                val sb = StringBuilder(64)
                val days = TimeUnit.MILLISECONDS.toDays(d)
                // Whole days count 24 hours each, so 26 h gives days = 1 and shows 26 hours.
                val hours = TimeUnit.DAYS.toHours(days) + TimeUnit.MILLISECONDS.toHours(d - TimeUnit.DAYS.toMillis(days))
                sb.append(hours)
                sb
            } else {
                StringBuilder(64)
            }
            "$hoursText ${DToxApplication.AppContextProvider.getAppContext().getString(StringIds.hours).lowercase()}"
        } else {
            val mins = TimeFormatter.formatMinutes(d)
            "$mins ${DToxApplication.AppContextProvider.getAppContext().getString(StringIds.mins).lowercase()}"
        }

    },
    val displayEndTime: String = run {
        // The end time adds the same span that displayDuration shows, so start, length and end
        // agree.
        val endTime = if (type == "pomodoro") {
            DateTime(startTime).plusMillis(pomodoroDuration.toInt()).millis
        } else {
            DateTime(startTime).plusMillis(duration.toInt()).millis
        }
        DateTimeFormat.forPattern("hh:mm a").print(DateTime(endTime))
    }

)
