/*
 * Shared pages use this to tell which session they serve. SessionCompletedFooterItem branches on
 * POMODORO_SESSION and treats the other constant as detox.
 */
package app.session

/** The two kinds of session the app runs: a detox session and a series of Pomodoro sessions. */
enum class SessionType {
    DTOX_SESSION,
    POMODORO_SESSION
}
