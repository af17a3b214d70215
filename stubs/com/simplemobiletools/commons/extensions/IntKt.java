/* Stand-in for Simple Mobile Tools commons' Int extensions (not served by any registry). */
package com.simplemobiletools.commons.extensions;

public final class IntKt {
    private IntKt() {}

    /** Black or white, whichever reads better on the given colour. */
    public static int getContrastColor(int color) {
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000 >= 150 ? 0xFF000000 : 0xFFFFFFFF;
    }
}
