// Stands in for Simple Mobile Tools commons' View extensions (ViewKt) under their shrunk names:
// a = beGone, b = beVisible, d = isGone.
package com.simplemobiletools.commons.extensions;

import android.view.View;

public final class v_2 {
    public static void a(View view) {
        view.setVisibility(View.GONE);
    }

    public static void b(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean d(View view) {
        return view.getVisibility() == View.GONE;
    }
}
