package util;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Drawable helper of the file picker: a drawable tinted with one colour. */
public final class NullChecks {
    private NullChecks() {}

    public static Drawable getColoredDrawable(Resources resources, int drawableId, int color) {
        Drawable drawable = resources.getDrawable(drawableId, null).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
