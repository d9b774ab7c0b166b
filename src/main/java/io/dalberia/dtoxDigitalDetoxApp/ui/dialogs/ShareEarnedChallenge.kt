/*
 * Shows a share card for a finished challenge, chosen by the challengeLength extra, with the
 * user's display name or a fallback string engraved on it. Pressing share draws the framed image
 * and name into a bitmap. fetchTempUri then writes it as a PNG under the cache's images folder and
 * turns the file into a content URI through a FileProvider. An ACTION_SEND intent carries that
 * URI, and cancel just finishes the activity.
 */
package io.dalberia.dtoxDigitalDetoxApp.ui.dialogs

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap

import app.core.module.databinding.ShareEarnedChallengeDialogBinding
import app.core.module.utils.AnalyticsLogger

import h0.h.a.e

import io.dalberia.dtoxDigitalDetoxApp.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import s0.a.b

class ShareEarnedChallenge : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives 0, which matches neither case below.
        val challengeLength = intent.getIntExtra("challengeLength", 0)

        val binding = ShareEarnedChallengeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only 4 and 8 change the image; any other length keeps the image set in the layout.
        when (challengeLength) {
            4 -> binding.ivShare.setImageDrawable(getDrawable(R.drawable.four_hour_share_challenge))
            8 -> binding.ivShare.setImageDrawable(getDrawable(R.drawable.eight_hour_share_challenge))
        }

        val name = AnalyticsLogger.getCurrentUser()?.displayName

        // When there is no current user or it has no display name, the string resource is shown
        // instead.
        binding.tvEngraveName.text = name ?: getString(R.string.anonyomous)



        binding.btnCancel.setOnClickListener { finish() }
        binding.btnShare.setOnClickListener {

            // The frame holding both the picture and the engraved name is what gets drawn, so the
            // shared image carries the name.
            binding.flImageWithEngrave.let { viewToBitmap ->
                val fileUri = fetchTempUri(viewToBitmap)


                if(fileUri != null) {
                    val share = Intent(Intent.ACTION_SEND)
                    // putting uri of image to be shared
                    share.putExtra(Intent.EXTRA_STREAM, fileUri)
                    // adding flag to give temporary read permission to raw URIs
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    // setting shareIntent type to image
                    share.type = "image/png"
                    // calling startActivity() to share
                    startActivity(share)
                }
                else {
                    e.G(this, R.string.something_went_wrong, 0).show()
                }
            }
        }

    }

    /**
     * Returns null when writing the file or building the URI throws, and the caller then shows an
     * error instead of sharing.
     */
    private fun fetchTempUri(view: View): Uri? {
        val bitmap: Bitmap = view.drawToBitmap(Bitmap.Config.ARGB_8888)
        var imageUri: Uri?
        try {
            val dir = File(cacheDir, "images")
            dir.mkdirs()
            // The name takes a random number from 0 to 99, such as shared_image42.png, so at most
            // 100 distinct files collect in the folder.
            val file = File(dir, "shared_image" + (0..99).random() + ".png")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
                out.close()
            }
            // FileProvider throws IllegalArgumentException when no provider uses this authority
            // (package name plus ".provider") or the file is outside its paths, and the generic
            // catch then returns null.
            imageUri = FileProvider.getUriForFile(this,
                applicationContext.packageName.toString() + ".provider", file
            )
        } catch (e: IOException) {
            imageUri = null
            b.a("IOException while trying to write file for sharing: ${e.message}")
        } catch (e: Exception) {
            imageUri = null
            b.a("Exception while trying to write file for sharing: ${e.message}")
        }
        return imageUri
    }
}
