/*
 * Empty shared base for the app's ViewModels, adding nothing to ViewModel.
 */
package com.meta.onekeyboost.function.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
