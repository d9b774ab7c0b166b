/*
 * Exposes the small, medium and large spacer rows as stored lambdas, so the account list can pass
 * them directly as item content.
 */
package app.accountpage

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object AccountPageComposables {
    val HeaderSpacer: @Composable LazyItemScope.() -> Unit = {
        SmallSpacerItem()
    }
    val ItemSpacer: @Composable LazyItemScope.() -> Unit = {
        MediumSpacerItem()
    }
    val FooterSpacer: @Composable LazyItemScope.() -> Unit = {
        LargeSpacerItem()
    }
}
