package com.meta.onekeyboost.function.antivirus.temp;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.avl.engine.AVLEngine;
import com.avl.engine.AVLScanListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.k0;

import rangeext.RangeRandom;

import ranges.LongRange;

public final class TempAvlScanner {

    public static final TempAvlScanner instance = null;
    public static final long randomDelayMs = RangeRandom.random(new LongRange(250L, 499L), Random.Default);

    // Falls back to a background scan when the engine refuses the full scan
    public static final void scanLocal(final LifecycleCoroutineScope lifecycleScope, final Context context, final AVLScanListener listener) {
        // Only lifecycleScope is null-checked. A negative return from scanAll is the only case
        // that launches the coroutine; zero or positive means the engine took the scan.
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        if (AVLEngine.scanAll(context, listener, 1) < 0) {
            b0_2.Q(lifecycleScope, k0.c, null, new TempAVLEngine$scanLocal$1(context, listener, null), 2);
        }
    }
}
