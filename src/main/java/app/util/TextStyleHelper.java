/*
 * Sets the bold default typeface on a view, or on every TextView found depth-first under a
 * ViewGroup.
 */
package app.util;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The bold text style that the bindings apply to their titles, also through a container. */
public final class TextStyleHelper {
    private TextStyleHelper() {}

    public static void applyStyle(View view) {
        // Buttons and EditTexts are TextViews too, so they turn bold as well; other leaf views are
        // left as they are.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(Typeface.DEFAULT_BOLD);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyStyle(group.getChildAt(i));
            }
        }
    }
}
