/*
 * Immutable value for one main-screen entry: the function it opens, a title and icon and
 * background resource ids. Equality and hashing use all four fields, so two entries built from the
 * same values compare equal.
 */
package com.meta.onekeyboost.function.main;

import com.meta.onekeyboost.function.base.Function;

import kotlin.jvm.internal.Intrinsics;

public final class MainFunctionInfo {
    public final int bgRes;
    public final int iconRes;
    public final Function function;
    public final String title;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainFunctionInfo)) {
            return false;
        }
        MainFunctionInfo mainFunctionInfo = (MainFunctionInfo) obj;
        // The function is compared by identity, while the title, which may be null, is compared by
        // value through areEqual.
        return this.function == mainFunctionInfo.function && Intrinsics.areEqual(this.title, mainFunctionInfo.title) && this.iconRes == mainFunctionInfo.iconRes && this.bgRes == mainFunctionInfo.bgRes;
    }

    @Override
    public final int hashCode() {
        int hash = this.function.hashCode() * 31;
        // A null title adds 0, so entries differing only in a null versus empty-hashing title can
        // share a hash but still differ in equals.
        return ((hash + (this.title == null ? 0 : this.title.hashCode())) * 31 + this.iconRes) * 31 + this.bgRes;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StoMainFunctionInfo(function=");
        builder.append(this.function);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", iconRes=");
        builder.append(this.iconRes);
        builder.append(", bgRes=");
        builder.append(this.bgRes);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Only function is required to be non-null; a null title is accepted.
     */
    public MainFunctionInfo(Function function, String title, int iconRes, int bgRes) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
        this.title = title;
        this.iconRes = iconRes;
        this.bgRes = bgRes;
    }
}
