package app.notification

import android.graphics.Bitmap

class BigTextConfigurer(
    private val title: String,
    private val text: String,
    private val largeIcon: Bitmap?
) : Function1<n9.c_2.b_2, Unit> {
    /**
     * The body text goes into both b and d, and e is set to an empty string rather than left as it
     * was.
     */
    override fun invoke(builder: n9.c_2.b_2) {
        builder.a = title
        builder.b = text
        builder.e = ""
        builder.d = text
        builder.c = largeIcon
    }
}
