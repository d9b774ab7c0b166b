/*
 * Turns any Drawable into a Bitmap at its intrinsic size. A BitmapDrawable's own bitmap is reused,
 * or scaled when its size differs. Any other drawable is drawn onto a new ARGB_8888 bitmap and
 * then gets its bounds back.
 */
package app.android.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

object DrawableUtils {
    fun Drawable.toBitmap(): Bitmap {
        val drawable = this
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            require(bitmapDrawable.bitmap != null) {
                "bitmap is null"
            }
            // For example, a 100x100 bitmap whose intrinsic size is 50x50 gets a filtered 50x50
            // copy, and a matching size returns the same bitmap object.
            bitmap = if (w != bitmapDrawable.bitmap.width || h != bitmapDrawable.bitmap.height) {
                Bitmap.createScaledBitmap(bitmapDrawable.bitmap, w, h, true)
            } else {
                bitmapDrawable.bitmap
            }
        } else {
            val left = drawable.bounds.left
            val top = drawable.bounds.top
            val right = drawable.bounds.right
            val bottom = drawable.bounds.bottom
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // Drawing follows the drawable's bounds, so they must cover the whole new bitmap
            // before draw.
            drawable.setBounds(0, 0, w, h)
            drawable.draw(Canvas(bitmap))

            // Restore the original bounds
            drawable.setBounds(left, top, right, bottom)
        }
        return bitmap
    }
}
