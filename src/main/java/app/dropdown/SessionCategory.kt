/*
 * Three plain values, one per choice the new-session form makes.
 */
package app.dropdown

/** What a new-session drop-down item chooses: the activity, the duration or the number of sessions. */
enum class SessionCategory {
    ACTIVITY,
    DURATION,
    NO_OF_SESSIONS
}
