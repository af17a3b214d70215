/*
 * Holds a view model's list of VirusBean results, created empty.
 */
package com.meta.onekeyboost.function.antivirus;

import com.meta.onekeyboost.function.base.BaseViewModel;

import java.util.ArrayList;

public final class VirusResultData extends BaseViewModel {
    public final ArrayList<VirusBean> virusBeans = new ArrayList<>();
}
