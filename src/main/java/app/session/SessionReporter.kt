/*
 * Declares a session-reporting contract: an enabled check, settable nullable session details, and
 * the reporting backend in use.
 */
package app.session

interface SessionReporter {
  fun isEnabled(): Boolean

  fun setSessionDetails(sessionDetails: SessionDetails?)

  fun getBackend(): ReportingBackend

  data class SessionDetails(val sessionId: String)

  enum class ReportingBackend {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI,
  }
}
