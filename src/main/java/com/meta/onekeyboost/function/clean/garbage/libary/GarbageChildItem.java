/*
 * A row model that pairs icon data and a naming rule with the GarbageInfoLevelOne whose files the
 * row stands for.
 */
package com.meta.onekeyboost.function.clean.garbage.libary;

import android.graphics.drawable.Drawable;

/** One checkable row inside a junk group. */
public final class GarbageChildItem {
    public int iconRes;
    public Drawable iconDrawable;
    public AppGarbageNameType nameType;
    public GarbageInfoLevelOne garbageInfo;
    /**
     * Rows start checked, so a new row is selected until the user unchecks it.
     */
    public boolean selected = true;

    public GarbageChildItem(int iconRes, Drawable iconDrawable, AppGarbageNameType nameType, GarbageInfoLevelOne garbageInfo) {
        this.iconRes = iconRes;
        this.iconDrawable = iconDrawable;
        this.nameType = nameType;
        this.garbageInfo = garbageInfo;
    }
}
