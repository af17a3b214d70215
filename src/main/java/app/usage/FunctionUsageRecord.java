/*
 * Keeps per-function usage counters in the private SharedPreferences file sp_used_record, keyed by
 * Function.getIdentity under three prefixes. Values are read from and written to the application
 * instance from MApp, not from a caller's context.
 */
package app.usage;

import android.content.Context;
import android.content.SharedPreferences;

import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.base.Function;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionUsageRecord {
    public static final FunctionUsageRecord instance = new FunctionUsageRecord();
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sp_used_record", Context.MODE_PRIVATE);
    }

    public final long getLaunchCount(Function function) {
        Intrinsics.checkNotNullParameter(function, "function");
        Context appContext = MApp.Companion.getInstance();
        StringBuilder key = new StringBuilder("key_index_func_");
        key.append(function.getIdentity());
        // Reads the key_index_func_ counter and gives 0 when it is absent.
        return prefs(appContext).getLong(key.toString(), 0L);
    }

    /**
     * Each call overwrites key_single_func_ with count, adds 1 to key_index_func_ and adds count
     * to key_func_; for example, calls with 5 and then 3 leave 3, 2 and 8.
     */
    public final void recordUsage(Function function, long count) {
        Intrinsics.checkNotNullParameter(function, "function");
        SharedPreferences sharedPreferences = prefs(MApp.Companion.getInstance());
        StringBuilder sb = new StringBuilder("key_single_func_");
        sb.append(function.getIdentity());
        sharedPreferences.edit().putLong(sb.toString(), count).apply();
        // apply updates the in-memory values at once, so getLaunchCount here and later reads see
        // earlier writes; the three edits are separate, not one transaction.
        prefs(MApp.Companion.getInstance()).edit().putLong(new StringBuilder("key_index_func_").append(function.getIdentity()).toString(), getLaunchCount(function) + 1).apply();
        prefs(MApp.Companion.getInstance()).edit().putLong(new StringBuilder("key_func_").append(function.getIdentity()).toString(), prefs(MApp.Companion.getInstance()).getLong(new StringBuilder("key_func_").append(function.getIdentity()).toString(), 0L) + count).apply();
    }

    public static void recordOnce(Function function) {
        // Records one use with count 1, so key_func_ and key_index_func_ grow together.
        instance.recordUsage(function, 1L);
    }
}
