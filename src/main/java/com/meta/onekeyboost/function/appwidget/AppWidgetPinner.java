/*
 * Asks the launcher to pin a home-screen widget for a provider, either directly or gated on a
 * feature's launch count. The gated path reads that count from FunctionUsageRecord. It skips if
 * the provider already has widgets or if a KeyValueStore flag for this count is set, and otherwise
 * calls the direct path.
 */
package com.meta.onekeyboost.function.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import storage.KeyValueStore;

import app.usage.FunctionUsageRecord;

public final class AppWidgetPinner {

    public static final AppWidgetPinner INSTANCE = new AppWidgetPinner();

    public final void requestPinWidget(Context context, ComponentName componentName) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        boolean supported = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            supported = true;
        }
        // Below Android O pinning is unavailable, so a hint toast replaces the request.
        if (!supported) {
            SizeFormatUtils.showToast(context, R.string.appwidget_no_support_hint);
            return;
        }
        // Any failure from the pin request is swallowed, and the user simply sees no prompt.
        try {
            appWidgetManager.requestPinAppWidget(componentName, null, null);
        } catch (Exception ignored) {
        }
    }

    // Offers the widget once per usage stage, only while no widget of this provider exists
    public final void tryRequestPinWidget(Context context, Function function, ComponentName componentName, boolean silent) {
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && !silent) {
            SizeFormatUtils.showToast(context, R.string.appwidget_no_support_hint);
            return;
        }
        long launchCount = FunctionUsageRecord.instance.getLaunchCount(function);
        // Non-silent calls act only at counts up to 1, and silent calls only at 3 or 4; e.g. a
        // silent call at count 3 passes both checks below, while a non-silent one at 3 returns.
        if (launchCount <= 1 || launchCount == 3 || launchCount == 4) {
            if (silent && launchCount <= 1) {
                return;
            }
            if (!silent && launchCount >= 3) {
                return;
            }
            int[] appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName);
            Intrinsics.checkNotNullExpressionValue(appWidgetIds, "appWidgetManager.getAppWidgetIds(provider)");
            
            if ((!(appWidgetIds.length == 0)) || KeyValueStore.getBoolean("key_used_state_record_prefix_" + function.getIdentity() + launchCount, false)) {
                return;
            }
            requestPinWidget(context, componentName);
            // The flag is set whether or not the user accepts, so each count prompts at most once.
            KeyValueStore.putBoolean("key_used_state_record_prefix_" + function.getIdentity() + launchCount, true);
        }
    }
}
