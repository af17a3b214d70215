/*
 * Drives a video clean screen through LiveData. startScan shows the scan fragment, registers
 * taskListener with the shared TikTokCleanManager and starts a scan. The finished list is posted
 * to resultLiveData. executeClean swaps in the clean fragment, deletes a copy of the given items
 * and sets scanFinished on the main thread no earlier than a minimum delay. onCleared unregisters
 * the listeners from the singleton, so it stops calling into this ViewModel.
 */
package com.meta.onekeyboost.function.clean.tiktok;

import logging.Timber;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import videos.TikTokVideoItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TikTokCleanViewModel extends ViewModel {
    /**
     * postValue lets these callbacks run on any thread while observers still receive the result on
     * the main thread.
     */
    public final TikTokCleanManager.ScanListener taskListener = new TikTokCleanManager.ScanListener() {
        @Override
        public final void onFinish(List<TikTokVideoItem> data) {
            Timber.Tree[] trees = Timber.treeArray;
            for (Timber.Tree tree : trees) {
                // The tag is set on every tree before each log call, so the debug line carries it.
                tree.explicitTag.set("TitTokCleanViewModel");
            }
            Timber.broadcaster.debug("onFinish: " + data);
            TikTokCleanViewModel.this.resultLiveData.postValue(data);
        }

        @Override
        public final void onProgress(TikTokVideoItem item) {
            Timber.Tree[] trees = Timber.treeArray;
            for (Timber.Tree tree : trees) {
                tree.explicitTag.set("TitTokCleanViewModel");
            }
            Timber.broadcaster.debug("onProgress: " + item.name);
        }
    };

    public final NoOpCleanListener finishListener = new NoOpCleanListener();

    public final class NoOpCleanListener implements TikTokCleanManager.DeleteListener {
        @Override
        public final void onFinish() {
        }
    }

    public final MutableLiveData<Fragment> fragmentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cleaningLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<TikTokVideoItem>> resultLiveData = new MutableLiveData<>();
    /**
     * Starts as false, while the other LiveData fields start with no value.
     */
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Set to true when the clean is over; the activity then opens the result page.
     */
    public final MutableLiveData<Boolean> scanFinished = new MutableLiveData<>();
    /**
     * Holds the number of items passed to the last executeClean.
     */
    public int cleanedCount;

    public final void startScan() {
        fragmentLiveData.setValue(new TikTokScanFragment());
        TikTokCleanManager manager = TikTokCleanManager.Companion.getInstance();
        // addIfAbsent stops repeated startScan calls from registering the listener twice.
        manager.scanListeners.addIfAbsent(taskListener);
        manager.scan();
    }

    /**
     * Shows the clean page, deletes the items and reports the end no sooner than minMillis after
     * the start.
     */
    public final void executeClean(Collection<TikTokVideoItem> items, long minMillis) {
        // The deadline is fixed before any work, on the uptime clock that postAtTime uses. With
        // minMillis 3000 and a one-second delete, the flag is set two seconds after the delete
        // ends. A five-second delete posts a past time, so the flag is set at once.
        long end = SystemClock.uptimeMillis() + minMillis;
        fragmentLiveData.setValue(new TikTokCleanFragment());
        cleaningLiveData.setValue(Boolean.TRUE);
        cleanedCount = items.size();
        TikTokCleanManager manager = TikTokCleanManager.Companion.getInstance();
        // A one-shot listener that removes itself on the first finish, so later deletes do not set
        // scanFinished again.
        manager.deleteListeners.add(new TikTokCleanManager.DeleteListener() {
            @Override
            public void onFinish() {
                manager.deleteListeners.remove(this);
                new Handler(Looper.getMainLooper()).postAtTime(() -> scanFinished.setValue(Boolean.TRUE), end);
            }
        });
        // The manager receives a copy, so later changes to the caller's collection do not reach
        // the delete.
        manager.delete(new ArrayList<>(items));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        TikTokCleanManager manager = TikTokCleanManager.Companion.getInstance();
        TikTokCleanManager.ScanListener listener = this.taskListener;
        if (listener != null) {
            synchronized ("scan") {
                manager.scanListeners.remove(listener);
            }
        }
        TikTokCleanManager deleteManager = TikTokCleanManager.Companion.getInstance();
        NoOpCleanListener deleteListener = this.finishListener;
        if (deleteListener != null) {
            synchronized ("delete") {
                deleteManager.deleteListeners.remove(deleteListener);
            }
        }
    }
}
