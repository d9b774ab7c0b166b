/*
 * Handles the dialog's OK button: it clears the stored show-dialog flag, hides the dialog, then
 * reports true to the caller.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

fun ConfirmDialogAction(showDefaultWhiteListAppDialog: MutableState<Boolean>, callBackFun: (Boolean) -> Unit) {
    DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = false
    showDefaultWhiteListAppDialog.value = false
    callBackFun(true)
}
