/*
 * Holds the guide screen's observable state as public LiveData: the fragment to show, a memory
 * stats snapshot, an app icon and the list of guide apps. None has an initial value, so each reads
 * null until first set.
 */
package com.meta.onekeyboost.function.splash.guide;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.base.BaseViewModel;
import com.meta.onekeyboost.function.util.MemoryMonitor;

import java.util.List;

public final class NoobGuideViewModel extends BaseViewModel {
    public final MutableLiveData<Fragment> fragmentLiveData = new MutableLiveData<>();
    public final MutableLiveData<MemoryMonitor.StatsSnapshot> iconInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<Drawable> appIconLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<NoobGuideAppInfo>> appListLiveData = new MutableLiveData<>();
}
