/*
 * Looks up one explicit security-center activity by package and class name. Only when the package
 * manager can resolve that activity does the && go on to ask isPermissionMissing.
 */
package app.accessibilityindicator

import android.content.Intent
import app.permissions.isPermissionMissing
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication

/**
 * The instruction page shows on a device that has MIUI's all-permissions screen while one of
 * its permissions is still missing.
 */
fun needsMiAllPermissionPage(): Boolean {
    val editor = Intent().setClassName(
        "com.miui.securitycenter",
        "com.miui.permcenter.permissions.PermissionsEditorActivity"
    )
    val packageManager = DToxApplication.AppContextProvider.getAppContext().packageManager
    return packageManager.resolveActivity(editor, 0) != null && isPermissionMissing()
}
