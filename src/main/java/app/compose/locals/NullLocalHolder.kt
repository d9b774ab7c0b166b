/*
 * Static composition local that reads as null wherever nothing provides it.
 */
package app.compose.locals

import androidx.compose.runtime.staticCompositionLocalOf

object NullLocalHolder {
    val DefaultLocal = staticCompositionLocalOf<Any?>(NullLambda)
}
