/*
 * Immutable record of an app's package name, size and path, with value-based equals, hashCode and
 * toString in data-class style. The constructor's mask swaps in empty strings for package and
 * path, and appSize is always 0.
 */
package com.meta.onekeyboost.function.speed;

import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    public final String appPackage;
    public final long appSize;
    public final String appPath;

    // Bit 1 of defaultsMask replaces appPackage with "", bit 4 replaces appPath with "".
    public AppInfo(String appPackage, String appPath, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            appPackage = "";
        }
        if ((defaultsMask & 4) != 0) {
            appPath = "";
        }
        this.appPackage = appPackage;
        this.appSize = 0L;
        this.appPath = appPath;
    }

    /**
     * Mask 7 has bits 1 and 4 set, so this form stores "" for both appPackage and appPath instead
     * of the null arguments.
     */
    public AppInfo() {
        this(null, null, 7);
    }

    @Override public String toString() {
        return "AppInfo(appPackage=" + appPackage + ", appSize=" + appSize + ", appPath=" + appPath + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        // Intrinsics.areEqual is null-safe, so two null fields compare equal.
        if (!Intrinsics.areEqual(appPackage, other.appPackage)) {
            return false;
        }
        if (appSize != other.appSize) {
            return false;
        }
        if (!Intrinsics.areEqual(appPath, other.appPath)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes ((packageHash*31) + foldedSize)*31 + pathHash, folding the long size to int by
        // XORing its high and low halves; with appSize 0 the middle term is 0, giving
        // packageHash*31*31 + pathHash.
        int result = appPackage.hashCode() * 31;
        long size = appSize;
        return appPath.hashCode() + (result + (int) (size ^ size >>> 32)) * 31;
    }
}
