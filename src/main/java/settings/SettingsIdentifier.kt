/*
 * Each settings row carries one of these, and its taps are dispatched on the value.
 */
package settings

/** What a settings or account row does when it is tapped. */
enum class SettingsIdentifier {
    MY_ACCOUNT, PREVENT_UNINSTALL, FEEDBACK, LOGOUT
}
