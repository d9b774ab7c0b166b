/*
 * Turns millisecond durations into padded text, using the unit digits of a flags number and the
 * whole minutes.
 */
package app.time

import java.util.Locale
import java.util.concurrent.TimeUnit

/** Durations as the pages show them, e.g. "01h 30m". */
object TimeFormatter {

    /**
     * flags are three decimal digits for hours, minutes and seconds: 110 gives "01h 30m", 11 gives
     * "25m 00s". The largest unit shown takes the whole duration, so 11 gives "90m 00s" for 1.5 h.
     */
    fun format(flags: Int, millis: Long): String {
        val parts = mutableListOf<String>()
        var rest = millis
        // flags / 100 % 10 picks the hundreds digit. Only the value 1 is tested, so any other
        // digit, such as 2, hides the unit.
        if (flags / 100 % 10 == 1) {
            parts.add("%02dh".format(Locale.ROOT, TimeUnit.MILLISECONDS.toHours(rest)))
            // Removing the whole hours keeps later units from repeating them: 5,400,000 ms becomes
            // 1,800,000 ms, which shows as 30m.
            rest %= TimeUnit.HOURS.toMillis(1)
        }
        if (flags / 10 % 10 == 1) {
            parts.add("%02dm".format(Locale.ROOT, TimeUnit.MILLISECONDS.toMinutes(rest)))
            rest %= TimeUnit.MINUTES.toMillis(1)
        }
        if (flags % 10 == 1) {
            parts.add("%02ds".format(Locale.ROOT, TimeUnit.MILLISECONDS.toSeconds(rest)))
        }
        // flags 0 gives an empty string. %02d pads to two digits but never truncates, so 125 hours
        // shows as 125h, and Locale.ROOT keeps ASCII digits on every device.
        return parts.joinToString(" ")
    }

    /** The whole minutes of a duration, e.g. "90" for 1.5 h. */
    fun formatMinutes(millis: Long): String = TimeUnit.MILLISECONDS.toMinutes(millis).toString()
}
