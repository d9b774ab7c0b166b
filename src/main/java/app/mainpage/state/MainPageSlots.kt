/*
 * Holds two composable slots: bottomBarSlot renders topBarSlot, which draws MainActivityContent,
 * inside AppTheme.
 */
package app.mainpage.state

import androidx.compose.runtime.Composable
import app.mainpage.MainActivityContent
import app.theme.AppTheme

object MainPageSlots {

    val topBarSlot: @Composable () -> Unit = {
        MainActivityContent()
    }

    val bottomBarSlot: @Composable () -> Unit = {
        AppTheme(false, null, topBarSlot)
    }
}
