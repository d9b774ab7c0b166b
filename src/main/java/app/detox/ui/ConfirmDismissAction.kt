/*
 * Confirm action that runs validation if present, then hides the dialog.
 */
package app.detox.ui

import androidx.compose.runtime.MutableState

internal class ConfirmDismissAction(private val validation: (() -> Unit)?, private val showAlertDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        validation?.invoke()
        showAlertDialog.value = false
    }
}
