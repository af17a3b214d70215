/*
 * Backs the recall settings screen with two LiveData holders and a toggle for the recall
 * notification switch. toggleRecall reads the current state from RecallManager, publishes the
 * inverse to recallEnabled, then stores the same inverse in the manager's preferences under its
 * notification key.
 */
package com.meta.onekeyboost.function.main.me.setting.recall;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.meta.onekeyboost.function.base.BaseViewModel;
import com.meta.onekeyboost.function.main.me.setting.SettingEntity;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallManager;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import prefs.PolicyPrefs;

public final class RecallSettingViewModel extends BaseViewModel {
    public final MutableLiveData<List<SettingEntity>> settingItems;
    /**
     * Holds the state written by the last toggleRecall; null before the first toggle.
     */
    public final MutableLiveData<Boolean> recallEnabled;

    public RecallSettingViewModel() {
        this.settingItems = new MutableLiveData<>();
        this.recallEnabled = new MutableLiveData<>();
    }

    public final void toggleRecall(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean notificationEnabled = RecallManager.getInstance().isNotificationEnabled(context);
        // Observers get the new state before the preference write starts. Example: currently
        // enabled true gives recallEnabled false and a stored false.
        recallEnabled.setValue(!notificationEnabled);
        RecallManager manager = RecallManager.getInstance();
        Objects.requireNonNull(manager);
        PolicyPrefs prefs = (PolicyPrefs) manager.getPreferences(context);
        SharedPreferences.Editor editor = prefs.new PolicyPrefsEditor().putBoolean(manager.getNotificationKey(), !notificationEnabled);
        // Write asynchronously on the main thread, synchronously elsewhere
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            // apply returns at once and writes to disk later; commit below blocks until written
            // and returns a success flag.
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
