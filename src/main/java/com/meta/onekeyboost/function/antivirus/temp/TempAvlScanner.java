/*
 * Starts a full AVLEngine scan that reports to the caller's listener. On a negative return it
 * launches scanLocalLoop on the IO dispatcher in the given lifecycle scope, so that fallback is
 * cancelled along with the scope's lifecycle.
 */
package com.meta.onekeyboost.function.antivirus.temp;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.avl.engine.AVLEngine;
import com.avl.engine.AVLScanListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TempAvlScanner {

    /**
     * Drawn once at class load from the inclusive range, so it lies between 250 and 499 ms.
     */
    public static final long randomDelayMs = RangesKt.random(new LongRange(250L, 499L), Random.Default);

    // Falls back to a background scan when the engine refuses the full scan
    public static final void scanLocal(final LifecycleCoroutineScope lifecycleScope, final Context context, final AVLScanListener listener) {
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        if (AVLEngine.scanAll(context, listener, 1) < 0) {
            BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> ScanLocalLoopKt.scanLocalLoop(context, listener, continuation));
        }
    }
}
