/*
 * Value holder for an app shown in the guide, its icon drawable and display name, with equals,
 * hashCode and toString built from both fields.
 */
package com.meta.onekeyboost.function.splash.guide;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class NoobGuideAppInfo {
    public final Drawable appIcon;
    public final String appName;

    public NoobGuideAppInfo(Drawable appIcon, String appName) {
        this.appIcon = appIcon;
        this.appName = appName;
    }

    @Override public String toString() {
        return "StoNoobGuideAppInfo(appIcon=" + appIcon + ", appName=" + appName + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof NoobGuideAppInfo)) {
            return false;
        }

        // Drawable does not override equals, so icons match only when both entries hold the same
        // drawable instance.
        if (!Intrinsics.areEqual(appIcon, ((NoobGuideAppInfo)o).appIcon)) {
            return false;
        }
        if (!Intrinsics.areEqual(appName, ((NoobGuideAppInfo)o).appName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, matching the null-safe equals; with both fields null the result
        // is 0*31 + 0 = 0.
        int result = appIcon == null ? 0 : appIcon.hashCode();
        result = result*31 + (appName == null ? 0 : appName.hashCode());
        return result;
    }
}
