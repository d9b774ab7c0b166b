/*
 * In onCreate, builds an na.b_2 object bound to this activity and passes its outcome to a
 * PickerResultHandler. The object's fields are set to values that include the app's DCIM directory
 * path and a 1080 by 1080 size. Field a then picks the route. For oa.a_2.BOTH, a dialog shows
 * camera and gallery rows whose click listeners are built from a shared listener and the dialog.
 * Otherwise a() goes straight to the handler.
 */
package io.dalberia.dtoxDigitalDetoxApp.features.detoxSession.mainPage

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import mediapicker.MediaPickerResultCallback
import pickerresult.PickerResultHandler

class DetoxSessionImageHandlerActivity : ComponentActivity() {
    /**
     * Registering in a property initializer happens before the activity starts, as the Activity
     * Result API requires; MediaPickerResultCallback receives each result.
     */
    private val mediaPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MediaPickerResultCallback(this),
        )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        val IMAGE_FULL_COVER_HEIGHT = 1080
        val IMAGE_FULL_COVER_WIDTH = 1080

        na.b_2(this).apply {
            a = oa.a_2.CAMERA
            // Throws when getExternalFilesDir returns null, as it does while shared storage is
            // unavailable.
            i = getExternalFilesDir(Environment.DIRECTORY_DCIM)!!.absolutePath

            c = 1f
            d = 1f
            e = true

            h = 1024 * 1024L
            f = IMAGE_FULL_COVER_WIDTH
            g = IMAGE_FULL_COVER_HEIGHT

            PickerResultHandler(this@DetoxSessionImageHandlerActivity).also { resultHandler ->
                if (a == oa.a_2.BOTH) {
                    // Let the user choose between camera and gallery
                    val context = j
                    val listener = na.a_2(this, resultHandler)
                    val view = LayoutInflater.from(context).inflate(na.e_2.dialog_choose_app, null)
                    AlertDialog.Builder(context).apply {
                        setTitle(na.f_2.title_choose_image_provider)
                        setView(view)
                        setOnCancelListener(ra.c_2(listener))
                        setNegativeButton(na.f_2.action_cancel, ra.d_2(listener))
                        setOnDismissListener(ra.e_2(null))
                    }.create().also { alertDialog ->
                        alertDialog.show()

                        // Listeners are set after show() because each one needs the created dialog
                        // as well as the shared listener.
                        view.findViewById<View>(na.d_2.lytCameraPick)
                            .setOnClickListener(ra.a_2(listener, alertDialog))

                        view.findViewById<View>(na.d_2.lytGalleryPick)
                            .setOnClickListener(ra.b_2(listener, alertDialog))
                    }
                } else {
                    resultHandler.invoke(a())
                }
            }
        }
    }
}
