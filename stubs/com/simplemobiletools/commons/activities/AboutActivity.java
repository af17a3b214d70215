/* Stand-in for Simple Mobile Tools commons' about screen, AboutActivity (not served by any registry). */
package com.simplemobiletools.commons.activities;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {}
