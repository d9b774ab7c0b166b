/*
 * Composable function object that renders IntroPurchaseScreen with the flag captured at
 * construction.
 */
package app.premium.ui

import androidx.compose.runtime.Composable

private class BooleanContentLambda(
    private val flag: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntroPurchaseScreen(flag)
    }
}
