/* Stand-in for Simple Mobile Tools commons' Resources extensions (not served by any registry). */
package com.simplemobiletools.commons.extensions;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class ResourcesKt {
    private ResourcesKt() {}

    /** The drawable, tinted with one colour. */
    public static Drawable getColoredDrawableWithColor(Resources resources, int drawableId, int color) {
        Drawable drawable = resources.getDrawable(drawableId, null).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
