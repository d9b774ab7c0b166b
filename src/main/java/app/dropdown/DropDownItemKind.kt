/*
 * Plain marker values carrying no data of their own.
 */
package app.dropdown

/** A preset drop-down item, or the one that lets the user enter their own value. */
enum class DropDownItemKind {
    NORMAL,
    CUSTOM
}
