/*
 * Remembers where a composable sits in its root view through an onGloballyPositioned modifier. On
 * request, it draws that view into a shifted canvas so that only the composable's rectangle lands
 * in the bitmap. Each layout pass replaces the stored view and bounds, so capture() uses the
 * latest position.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned

/** Draws one composable of the screen into a bitmap, for sharing it as an image. */
class ShareCaptureController {
    private var view: View? = null
    private var bounds = Rect.Zero

    /** Marks the composable that capture() draws; view is the compose view it is laid out in. */
    fun modifier(view: View): Modifier = Modifier.onGloballyPositioned {
        this.view = view
        bounds = it.boundsInRoot()
    }

    /** The marked composable as it is drawn now; null before it is laid out. */
    fun capture(): Bitmap? {
        val view = view ?: return null
        if (bounds.isEmpty) return null
        // The sizes are truncated to whole pixels by toInt().
        val bitmap = Bitmap.createBitmap(bounds.width.toInt(), bounds.height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Example: bounds at left 40 and top 200, sized 300 by 150, give a 300 x 150 bitmap.
        // Translating by -40, -200 moves that part of the view to the origin, and everything else
        // falls outside the bitmap.
        canvas.translate(-bounds.left, -bounds.top)
        view.draw(canvas)
        return bitmap
    }
}
