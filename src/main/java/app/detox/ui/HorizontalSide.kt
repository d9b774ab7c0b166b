/*
 * Two values, LEFT and RIGHT, naming a horizontal side.
 */
package app.detox.ui

enum class HorizontalSide { LEFT, RIGHT }
