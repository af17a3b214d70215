/*
 * Holds the speed-up screen's state as public LiveData fields for observers: a progress pair,
 * scanning and cleaning flags, the app being processed and a scan-done signal, next to a plain app
 * list and result rows.
 */
package com.meta.onekeyboost.function.speed;

import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.base.BaseViewModel;
import com.meta.onekeyboost.function.result.FunctionResultBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class SpeedViewModel extends BaseViewModel {

    /**
     * Starts as Kotlin's shared read-only empty list, so the field must be replaced, not added to.
     */
    public List<AppInfo> appInfos = EmptyList.INSTANCE;

    public final MutableLiveData<Pair<Integer, Integer>> progressLiveData = new MutableLiveData<>();

    /**
     * scanning and cleaning start as false; the other LiveData fields read null until first set.
     */
    public final MutableLiveData<Boolean> scanningLiveData = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> cleaningLiveData = new MutableLiveData<>(false);
    public final MutableLiveData<AppInfo> currentAppLiveData = new MutableLiveData<AppInfo>();

    public final MutableLiveData<Boolean> scanDoneLiveData = new MutableLiveData<>();

    public final ArrayList<FunctionResultBean> resultList = new ArrayList<>();
}
