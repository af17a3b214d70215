/*
 * Holds the main screen's function entries as LiveData, empty until a list is posted.
 */
package com.meta.onekeyboost.function.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class MainViewModel extends ViewModel {
    public final MutableLiveData<List<MainFunctionInfo>> items = new MutableLiveData<>();
}
