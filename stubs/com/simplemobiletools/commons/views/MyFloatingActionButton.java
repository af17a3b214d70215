/* Stand-in for Simple Mobile Tools commons' floating action button (not served by any registry). */
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MyFloatingActionButton extends AppCompatImageView {
    public MyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
