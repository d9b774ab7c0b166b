/*
 * Handles don't show again: it clears the stored flag and hides the dialog as OK does, but reports
 * false.
 */
package app.newsession.ui

import androidx.compose.runtime.MutableState
import io.dalberia.dtoxDigitalDetoxApp.data.DToxSharedPrefs

    fun DismissDialogAction(showDefaultWhiteListAppDialog: MutableState<Boolean>, callBackFun: (Boolean) -> Unit) {
        DToxSharedPrefs.SHOW_DEFAULT_WHITE_LIST_DIALOG = false
        showDefaultWhiteListAppDialog.value = false
        callBackFun(false)
    }
