// Stand-in for androidx databinding-adapters (not served): the color-to-Drawable conversion the
// generated bindings apply to a color given for a Drawable attribute.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
