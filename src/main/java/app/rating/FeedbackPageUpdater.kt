/*
 * Calls FeedbackPage again with the given composer, passing the stored change flags with their
 * lowest bit set.
 */
package app.rating

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.functions.Function2

class FeedbackPageUpdater(
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        FeedbackPage(
            `$composer` = p1,
            `$changed` = updateChangedFlags(changedFlags or 1)
        )
    }
}
