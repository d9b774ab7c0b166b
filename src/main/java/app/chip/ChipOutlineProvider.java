/*
 * Builds a view's outline from the drawable held in the wrapped Chip's field, or a fully
 * transparent outline when that field is null.
 */
package app.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.a_2;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    @TargetApi(21)
    public final void getOutline(View view, Outline outline) {
        a_2 drawable = this.chip.e;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable, only the outline's alpha is set, to zero; its shape is left as the
            // caller passed it.
            outline.setAlpha(0.0f);
        }
    }
}
