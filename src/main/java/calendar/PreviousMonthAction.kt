package calendar

import androidx.compose.runtime.MutableState
import java.time.Month

class PreviousMonthAction(
    private val yearState: MutableState<Int>,
    private val month: Month,
    private val monthState: MutableState<Month>
) : () -> Unit {
    /**
     * Month.minus wraps, so January becomes December while the year drops by one.
     */
    override fun invoke() {
        // Going back from January also goes back one year.
        yearState.value -= if (month == Month.JANUARY) 1 else 0

        // Move to the previous month.
        monthState.value = monthState.value.minus(1L)
    }
}
