/*
 * Lists the fixed set of navigation destinations, including a NONE value.
 */
package app.nav

enum class Destination {
	NONE, HOME, STATE, PREMIUM, SETTING
}
