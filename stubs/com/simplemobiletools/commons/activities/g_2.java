/* Stand-in for Simple Mobile Tools commons' base activity (not served by any registry). */
package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;

public class g_2 extends AppCompatActivity {}
