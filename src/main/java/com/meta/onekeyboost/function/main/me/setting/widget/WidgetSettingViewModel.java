/*
 * Exposes observable strings, flags and numbers for the widget setting screen to watch. Only
 * progressValue and progressTarget start with a value, 100 each, and every other field reads null
 * until something sets it.
 */
package com.meta.onekeyboost.function.main.me.setting.widget;

import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.base.BaseViewModel;

public final class WidgetSettingViewModel extends BaseViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> subtitle = new MutableLiveData<>();
    public final MutableLiveData<String> summary = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<String> hint = new MutableLiveData<>();
    public final MutableLiveData<String> status = new MutableLiveData<>();
    public final MutableLiveData<String> label = new MutableLiveData<>();
    /**
     * Observers that attach before any update still receive 100 at once, unlike the fields that
     * have no starting value.
     */
    public final MutableLiveData<Integer> progressValue = new MutableLiveData<>(100);
    public final MutableLiveData<Integer> scanProgress = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressTarget = new MutableLiveData<>(100);
    public final MutableLiveData<Integer> count = new MutableLiveData<>();
}
