/*
 * Click action that hides the dialog by clearing its flag.
 */
package app.detox.ui

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(private val showAlertDialog: MutableState<Boolean>): () -> Unit {
    override fun invoke() {
        showAlertDialog.value = false
    }
}
