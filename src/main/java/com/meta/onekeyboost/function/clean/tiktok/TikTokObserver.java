/*
 * One Observer class serves several LiveData sources. The kind number picks a branch, and target
 * is cast to the owner that branch updates. The observed value is cast too, so each instance must
 * be attached to LiveData of the type its branch expects. Any kind outside 0 to 3 treats target as
 * a callback.
 */
package com.meta.onekeyboost.function.clean.tiktok;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import databinding.TikTokListBinding;

import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppDisplayFragment;
import com.meta.onekeyboost.function.cpu.StoCpuOptActivity;
import com.meta.onekeyboost.function.cpu.StoCpuOptCleanFragment;
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct;
import com.meta.onekeyboost.function.util.MemoryMonitor;
import com.optimize.clean.onekeyboost.R;

import java.util.List;
import java.util.Objects;

public final class TikTokObserver implements Observer {
    public final int kind;
    public final Object target;

    public TikTokObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    TikTokDisplayFragment fragment = (TikTokDisplayFragment) this.target;
                    List list = (List) obj;
                    ViewDataBinding binding = fragment.binding;
                    Objects.requireNonNull(binding);
                    ((TikTokListBinding) binding).countView.setText(String.valueOf(list.size()));
                    fragment.adapter.setList(list);
                    return;
                }
            case 1:
                {
                    StoWhatsAppDisplayFragment fragment = (StoWhatsAppDisplayFragment) this.target;
                    Long size = (Long) obj;
                    fragment.onTotalSizeChanged(size);
                    return;
                }
            case 2:
                {
                    StoCpuOptActivity activity = (StoCpuOptActivity) this.target;
                    Boolean show = (Boolean) obj;
                    // Unboxing fails with NullPointerException on a null value. A false value
                    // changes nothing.
                    if (show) {
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.setReorderingAllowed(true);
                        // The clean fragment replaces whatever is in the container. Committing
                        // with allowed state loss avoids an exception once state is saved.
                        transaction.replace(R.id.fragment_container, StoCpuOptCleanFragment.class, null, null);
                        transaction.commitAllowingStateLoss();
                    }
                    return;
                }
            case 3:
                {
                    StoCommSimplifyFunAct activity = (StoCommSimplifyFunAct) this.target;
                    // An Integer is passed as an int and a String as text. Any other type keeps
                    // the current animation, which is still replayed below.
                    if (obj instanceof Integer) {
                        activity.getBinding().animationView.setAnimation(((Number) obj).intValue());
                    } else if (obj instanceof String) {
                        activity.getBinding().animationView.setAnimation((String) obj);
                    }
                    activity.getBinding().animationView.playAnimation();
                    return;
                }
            default:
                {
                    // Any kind not 0 to 3 forwards the snapshot to the callback held in target.
                    Function1 callback = (Function1) this.target;
                    MemoryMonitor.StatsSnapshot snapshot = (MemoryMonitor.StatsSnapshot) obj;
                    callback.invoke(snapshot);
                    return;
                }
        }
    }
}
