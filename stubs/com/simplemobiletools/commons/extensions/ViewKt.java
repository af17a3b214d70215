// Stands in for Simple Mobile Tools commons' View extensions (ViewKt): beGone and beVisible.
package com.simplemobiletools.commons.extensions;

import android.view.View;

public final class ViewKt {
    public static void beGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void beVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
