/*
 * Single constant holding the app's store page address.
 */
package app.constants

/** Links the app hands to other apps. */
enum class AppLinks(val value: String) {
    DTOX_PLAY_STORE("https://play.google.com/store/apps/details?id=io.dalberia.dtoxDigitalDetoxApp")
}
