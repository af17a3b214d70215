/*
 * Stateless long-press handler, shared through one instance, that passes the pressed view's
 * context to TesterUtil.setTester.
 */
package com.meta.onekeyboost.function.main.me.setting;

import android.content.Context;
import android.view.View;

import com.meta.onekeyboost.function.util.TesterUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingLongClickListener implements View.OnLongClickListener {
    public static final SettingLongClickListener INSTANCE = new SettingLongClickListener();

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        TesterUtil.setTester(context);
        // Returning true consumes the long press, so no ordinary click is delivered for the same
        // press.
        return true;
    }
}
