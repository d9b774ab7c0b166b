package app.statspage

import app.util.Clock
import org.joda.time.format.DateTimeFormat

class SetDateTitleLambda(
  private val timestampMillis: Long
) : Function1<StatsPageState, StatsPageState> {
  /**
   * Replaces only dateTitle, built from timestampMillis with the pattern "EEE, MMM dd".
   */
  override fun invoke(state: StatsPageState): StatsPageState =
    state.copy(dateTitle =  DateTimeFormat.a("EEE, MMM dd").print(Clock(timestampMillis)))
}
