/*
 * Formats the stored timestamp in the default time zone with a pattern such as "Mon, Jan 05" and
 * stores it as the date title.
 */
package app.statspage

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SetDateTitleLambda(
  private val timestampMillis: Long
) : Function1<StatsPageState, StatsPageState> {
  override fun invoke(state: StatsPageState): StatsPageState =
    state.copy(dateTitle =  DateTimeFormat.forPattern("EEE, MMM dd").print(DateTime(timestampMillis)))
}
