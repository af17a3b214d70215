/*
 * Base activity that runs FragmentStoreHookUtils' fragment hook on construction. On every resume
 * it records itself as ProcessObservable's topActivity through a WeakReference, so that record
 * never keeps a finished activity alive.
 */
package com.meta.onekeyboost.function.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStoreHookUtils;

import com.meta.onekeyboost.function.process.ProcessObservable;

import java.lang.ref.WeakReference;
import java.util.Objects;

public abstract class FunctionBaseActivity extends AppCompatActivity {

    public FunctionBaseActivity() {
        FragmentStoreHookUtils.INSTANCE.hookFragment(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ProcessObservable value = ProcessObservable.lazyInstance.getValue();
        Objects.requireNonNull(value);
        value.topActivity = new WeakReference<>(this);
    }
}
