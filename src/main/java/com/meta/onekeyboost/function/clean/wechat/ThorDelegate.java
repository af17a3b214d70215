/*
 * Holds the order of the cleaners. buildOrderList sorts four functions by their
 * FunctionUsageRecord launch counts, orderList publishes an order to observers, and cacheOrderList
 * keeps one for callers.
 */
package com.meta.onekeyboost.function.clean.wechat;

import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.base.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.usage.FunctionUsageRecord;

/** The order in which the cleaners are offered, rebuilt after each junk clean. */
public final class ThorDelegate {
    public boolean sortFlag;
    public final MutableLiveData<List<Function>> orderList = new MutableLiveData<>();
    public List<Function> cacheOrderList = new ArrayList<>();

    /** The cleaners, least launched first; most launched first when descending. */
    public List<Function> buildOrderList(boolean descending) {
        List<Function> list = new ArrayList<>(Arrays.asList(Function.GARBAGE_CLEAN, Function.WHAT_APPS_CLEAN, Function.TIKTOK_CLEAN, Function.NOTIFY_CLEAN));
        // The sort is stable, so equal counts keep the listed order (garbage, WhatsApp, TikTok,
        // notifications), and reversing then flips those ties as well.
        Collections.sort(list, Comparator.comparingLong(FunctionUsageRecord.instance::getLaunchCount));
        if (descending) Collections.reverse(list);
        return list;
    }
}
