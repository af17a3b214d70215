/*
 * Stand-in for Simple Mobile Tools commons' blocked-numbers screen (not served by any registry).
 * The app never opens this screen; its click handler under a shrunk name ends it.
 */
package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;

public class ManageBlockedNumbersActivity extends AppCompatActivity {
    public static void J(ManageBlockedNumbersActivity activity) { activity.finish(); }
}
