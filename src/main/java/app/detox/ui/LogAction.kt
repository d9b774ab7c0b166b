/*
 * Writes a fixed marker string to AppLogger on each call.
 */
package app.detox.ui

import logging.AppLogger

internal object LogAction: () -> Unit {
    override fun invoke() {
        AppLogger.log("==>>")
    }
}
