/*
 * Switches the scan view from its first page to its second, then logs a result-page event with the
 * function's track source and the recall and finish flags.
 */
package com.meta.onekeyboost.function.opt;

import app.analytics.EventLogger;

import android.view.View;

import com.meta.onekeyboost.function.base.Function;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ScanResultPageRunnable implements Runnable {
    public final OptScanView view;
    public final Function function;
    public final boolean fromRecall;
    public final boolean fromFinish;

    public ScanResultPageRunnable(OptScanView view, Function function, boolean fromRecall, boolean fromFinish) {
        this.view = view;
        this.function = function;
        this.fromRecall = fromRecall;
        this.fromFinish = fromFinish;
    }

    @Override
    public final void run() {
        // page1 is hidden and page2 shown in the same pass.
        this.view.mBinding.page1.setVisibility(View.GONE);
        this.view.mBinding.page2.setVisibility(View.VISIBLE);
        // LinkedHashMap keeps the keys in insertion order: source, from_recall, from_finish.
        Map ext = new LinkedHashMap();
        String source = function.getTrackSource();

        ext.put("source", source);
        // The two flags are boxed to Boolean when they are stored in the raw map.
        ext.put("from_recall", fromRecall);
        ext.put("from_finish", fromFinish);
        EventLogger.logEvent("event_scan_result_page_show", ext);
    }
}
