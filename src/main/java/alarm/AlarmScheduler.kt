/*
 * Turns an absolute time into a one-time WorkManager request with a relative delay, carrying the
 * schedule id as its input data.
 */
package alarm

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import io.dalberia.dtoxDigitalDetoxApp.utils.alaramManager.ScheduleWorker
import java.util.concurrent.TimeUnit

/** Has ScheduleWorker run at atMillis with the given "scheduleId" ("detox", "pomodoro_break", "pomodoro_start"). */
object AlarmScheduler {
    fun schedule(context: Context, scheduleId: String, atMillis: Long) {
        // A time already past gives a zero delay, so the work runs as soon as possible; a time
        // 60000 ms ahead gives a 60000 ms delay.
        val request = OneTimeWorkRequestBuilder<ScheduleWorker>()
            .setInputData(workDataOf("scheduleId" to scheduleId))
            .setInitialDelay((atMillis - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }
}
