/*
 * Writes a bitmap as a PNG into the cache's images folder and returns a FileProvider content Uri
 * for sharing it. A null bitmap returns null without touching disk, and an IOException is logged
 * and also yields null.
 */
package app.statspage

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import io.dalberia.dtoxDigitalDetoxApp.core.DToxApplication
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal class ShareImageSaver(
    private val bitmap: Bitmap?
) {
    suspend fun save(): Uri? {
        val bitmap = bitmap ?: return null
        val path = File(DToxApplication.AppContextProvider.getAppContext().cacheDir, "images")
        var shareImageUri: Uri? = null
        try {
            path.mkdirs()
            // The file name is fixed, so each save overwrites the previous image.
            val file = File(
                path,
                "session_total_state.png"
            )
            FileOutputStream(file).use { fileOutputStream ->
                val compressFormat = Bitmap.CompressFormat.PNG
                // PNG is lossless, so the quality value of 90 has no effect.
                bitmap.compress(compressFormat, 90, fileOutputStream)
                fileOutputStream.flush()
            }
            shareImageUri = FileProvider.getUriForFile(
                DToxApplication.AppContextProvider.getAppContext(),
                "io.dalberia.dtoxDigitalDetoxApp.provider",
                file
            )
        } catch (e: IOException) {
            AppLogger.w("==>>IOException while trying to write file for sharing: ${e.message}")
        }
        return shareImageUri
    }
}
