/*
 * Formats byte counts as short size strings. The plain methods join the number and unit produced
 * by their Parts counterparts, which choose B, KB, MB or GB by threshold and divide in 1024-based
 * or 1000-based steps. showToast shows a string resource on the main dispatcher unless the given
 * activity is finishing.
 */
package com.meta.onekeyboost.function.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

import android.widget.Toast;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class SizeFormatUtils {
    public static final String formatSizeBinary(long size, boolean integerOnly) {
        String[] parts = formatSizeBinaryParts(size, integerOnly);
        StringBuilder sb = new StringBuilder();
        sb.append(parts[0]);
        sb.append(parts[1]);
        return sb.toString();
    }

    public static final String[] formatSizeBinaryParts(long size, boolean integerOnly) {
        // With integerOnly the number has no decimals. Otherwise it has one decimal, except in the
        // GB case.
        DecimalFormat decimalFormat = integerOnly ? new DecimalFormat("0") : new DecimalFormat("0.0");
        decimalFormat.setGroupingUsed(false);
        // Zero or negative input gives "0" and "B". Example: 1536 gives 1.5 and KB. The KB branch
        // runs up to 1024000, so 1,000,000 bytes gives 976.6KB. The MB branch shifts off 10 bits
        // first, so 5242880 gives 5120/1024 = 5.0MB. GB always has one decimal, even when
        // integerOnly is set.
        return size <= 0 ? new String[]{"0", "B"} : size < 1024 ? new String[]{decimalFormat.format(size), "B"} : size < 1024000 ? new String[]{decimalFormat.format(size / 1024.0f), "KB"} : size < 1048576000 ? new String[]{decimalFormat.format((size >> 10) / 1024.0f), "MB"} : new String[]{new DecimalFormat("0.0").format((size >> 20) / 1024.0f), "GB"};
    }

    public static final String formatSizeDecimal(long size, boolean integerOnly) {
        String[] parts = formatSizeDecimalParts(size, integerOnly);
        StringBuilder sb = new StringBuilder();
        sb.append(parts[0]);
        sb.append(parts[1]);
        return sb.toString();
    }

    public static final String[] formatSizeDecimalParts(long size, boolean integerOnly) {
        DecimalFormat decimalFormat = integerOnly ? new DecimalFormat("0") : new DecimalFormat("0.0");
        decimalFormat.setGroupingUsed(false);
        // Uses steps of 1000. For example, 999 gives 999 and B, and 1234567 gives 1.2 and MB. Zero
        // or negative input gives "0" and "B".
        return size <= 0 ? new String[]{"0", "B"} : size < 1000 ? new String[]{decimalFormat.format(size), "B"} : size < 1000000 ? new String[]{decimalFormat.format(size / 1000.0f), "KB"} : size < 1000000000 ? new String[]{decimalFormat.format((size * 1.0f) / 1000000), "MB"} : new String[]{new DecimalFormat("0.0").format((size * 1.0f) / 1000000000), "GB"};
    }

    public static final void showToast(Context context, int resId) {
        boolean isActivity = context instanceof Activity;
        // A finishing activity gets no toast, and the string is not even looked up.
        if (isActivity && ((Activity) context).isFinishing()) {
            return;
        }
        String string = context.getString(resId);
        // An empty string shows nothing.
        if (!TextUtils.isEmpty(string) && (!isActivity || !((Activity) context).isFinishing())) {
            // Shows the toast from the main dispatcher.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            });
        }
    }
}
