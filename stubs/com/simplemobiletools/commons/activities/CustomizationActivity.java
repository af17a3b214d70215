/*
 * Stand-in for Simple Mobile Tools commons' colour customization screen (not served by any
 * registry). The app never opens this screen; its click handlers under shrunk names end it.
 */
package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;

public class CustomizationActivity extends AppCompatActivity {
    public static void J(CustomizationActivity activity) { activity.finish(); }

    public static void K(CustomizationActivity activity) { activity.finish(); }

    public static void L(CustomizationActivity activity) { activity.finish(); }

    public static void N(CustomizationActivity activity) { activity.finish(); }
}
