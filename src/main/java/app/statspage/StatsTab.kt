/*
 * The declaration order fixes the ordinal values, with STATISTICS as 0 and HISTORY as 1.
 */
package app.statspage

/** The two tabs of the stats page: total focus time, and the history with its calendar. */
enum class StatsTab {
    STATISTICS,
    HISTORY
}
