/*
 * Composable function object that shows IntroPurchaseScreen for the flag given when created.
 */
package app.premium.ui

import androidx.compose.runtime.Composable

private class BooleanContentLambdaAlt(
    private val flag: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IntroPurchaseScreen(flag)
    }
}
