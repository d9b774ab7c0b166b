/*
 * Two states, START and END, that drive the progress Transition.
 */
package app.detox.ui

enum class EdgeSide { START, END }
