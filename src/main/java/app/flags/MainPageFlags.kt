/*
 * A plain mutable flag on a shared object, false until something sets it.
 */
package app.flags

/** One-shot requests to the main page, read and cleared while it composes. */
object MainPageFlags {
    var showDndPremissionPage = false
}
