package com.meta.onekeyboost.function.clean.tiktok;

import logging.Timber;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import videos.TikTokVideoItem;

import java.util.List;

public final class TikTokCleanViewModel extends ViewModel {
    /**
     * onFinish uses postValue, so it may run on any thread. Observers get the result on the main
     * thread.
     */
    public final TikTokCleanManager.ScanListener taskListener = new TikTokCleanManager.ScanListener() {
        @Override
        public final void onFinish(List<TikTokVideoItem> data) {
            Timber.Tree[] trees = Timber.treeArray;
            for (Timber.Tree tree : trees) {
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

    /**
     * Delete listener that ignores completion.
     */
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
    public final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>(Boolean.FALSE);

    @Override
    public final void onCleared() {
        super.onCleared();
        TikTokCleanManager.Companion companion = TikTokCleanManager.Companion;
        TikTokCleanManager manager = companion.getInstance();
        TikTokCleanManager.ScanListener listener = this.taskListener;
        if (listener != null) {
            // String literals are interned. Every block in the process that synchronizes on "scan"
            // shares this monitor, and the same goes for "delete" below.
            synchronized ("scan") {
                manager.scanListeners.remove(listener);
            }
        }
        TikTokCleanManager deleteManager = companion.getInstance();
        NoOpCleanListener deleteListener = this.finishListener;
        if (deleteListener != null) {
            synchronized ("delete") {
                deleteManager.deleteListeners.remove(deleteListener);
            }
        }
    }
}
