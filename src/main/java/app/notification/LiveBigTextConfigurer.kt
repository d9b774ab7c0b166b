package app.notification

import android.graphics.Bitmap

class LiveBigTextConfigurer(
    private val titleRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val textRef: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val bitmapRef: kotlin.jvm.internal.Ref.ObjectRef<Bitmap>
) : Function1<n9.c_2.b_2, Unit> {
    /**
     * The refs are read when this runs, not when it is constructed, so values assigned to them in
     * between are the ones used.
     */
    override fun invoke(builder: n9.c_2.b_2) {
        builder.a = titleRef.element
        builder.b = textRef.element
        builder.e = ""
        builder.d = textRef.element
        builder.c = bitmapRef.element
    }
}
