/*
 * Tags each item group in the new-session lists as the first half of its pair.
 */
package app.dropdown

/** How many columns a group of the new-session drop-down lays its items out in. */
enum class DropDownCategory {
    THREE_GRID,
    TWO_GRID,
    SINGLE_GRID
}
