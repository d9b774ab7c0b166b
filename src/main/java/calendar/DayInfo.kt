package calendar

/**
 * Why a selected range was refused.
 */
sealed interface DayInfo {
    /**
     * The range ends before it starts.
     */
    object InvalidRange : DayInfo
}
