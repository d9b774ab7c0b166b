/*
 * The two values the keyboard listener writes: keyboard shown or hidden.
 */
package app.detox.ui

enum class KeyboardState { Opened, Closed }
