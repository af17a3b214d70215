/*
 * One LiveData observer class serves four screens, and the type code passed with the target
 * activity decides how each emitted value is applied. Type 0 pushes a list into the main
 * activity's adapter. Type 1 shows a recall on/off flag on a switch icon and starts or stops the
 * notification foreground service. Type 2 swaps the simplify screen's animation view between a
 * static image and an animation. Any other code shows the memory-clean fragment once a scan flag
 * turns true. The target's runtime class must match the type, or the cast throws
 * ClassCastException.
 */
package com.meta.onekeyboost.function.main;

import android.content.Intent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.binding.SwitchSettingBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meta.onekeyboost.function.base.FunctionBaseActivity;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallSettingAct;
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct;
import com.meta.onekeyboost.function.speed.StoMemoryClean2Fragment;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.optimize.clean.onekeyboost.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MainObserver implements Observer {
    /**
     * Selects the branch in onChanged; it must agree with the concrete class of target.
     */
    public final int type;
    public final FunctionBaseActivity target;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        BaseQuickAdapter baseQuickAdapter;
        switch (this.type) {
            case 0:
                StoMainAct stoMainAct = (StoMainAct) this.target;
                List list = (List) t;
                Intrinsics.checkNotNullParameter(stoMainAct, "this$0");
                // A null list, or an adapter not yet created, drops the value; it is not kept for
                // later.
                if (list != null && (baseQuickAdapter = stoMainAct.adapter) != null) {
                    baseQuickAdapter.setList(list);
                    return;
                }
                return;
            case 1:
                StoRecallSettingAct stoRecallSettingAct = (StoRecallSettingAct) this.target;
                Boolean enabled = (Boolean) t;
                Intrinsics.checkNotNullParameter(stoRecallSettingAct, "this$0");
                SwitchSettingBinding binding = stoRecallSettingAct.binding;
                // Throws if the setting screen's binding is not yet set, so this observer must
                // only be attached after the view is bound.
                Intrinsics.checkNotNull(binding);
                AppCompatImageView appCompatImageView = binding.switchView;
                // A null flag throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                appCompatImageView.setImageResource(enabled.booleanValue() ? R.drawable.ic_btn_on : R.drawable.ic_btn_off);
                // True starts the foreground service through its launcher; false stops it by
                // explicit intent, so the service state follows the switch.
                if (enabled.booleanValue()) {
                    StoNotificationForegroundService.launcher.start(stoRecallSettingAct, true);
                    return;
                }
                stoRecallSettingAct.stopService(new Intent(stoRecallSettingAct, StoNotificationForegroundService.class));
                return;
            case 2:
                StoCommSimplifyFunAct stoCommSimplifyFunAct = (StoCommSimplifyFunAct) this.target;
                Intrinsics.checkNotNullParameter(stoCommSimplifyFunAct, "this$0");
                // An Integer is taken as an image resource id and a String as an animation name;
                // values of any other type are ignored.
                if (t instanceof Integer) {
                    // The running animation is cancelled first so it stops before the static image
                    // replaces it.
                    stoCommSimplifyFunAct.getBinding().animationView.cancelAnimation();
                    stoCommSimplifyFunAct.getBinding().animationView.setImageResource(((Number) t).intValue());
                    return;
                } else if (t instanceof String) {
                    stoCommSimplifyFunAct.getBinding().animationView.setAnimation((String) t);
                    stoCommSimplifyFunAct.getBinding().animationView.playAnimation();
                    return;
                } else {
                    return;
                }
            // Every type code other than 0, 1 and 2 lands here, so the target must be a
            // StoMemorySpeedAct.
            default:
                StoMemorySpeedAct stoMemorySpeedAct = (StoMemorySpeedAct) this.target;
                Boolean scanDone = (Boolean) t;
                Intrinsics.checkNotNullParameter(stoMemorySpeedAct, "this$0");
                // A false flag leaves the screen unchanged; a null flag throws when unboxed.
                if (scanDone.booleanValue()) {
                    FragmentManager supportFragmentManager = stoMemorySpeedAct.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
                    beginTransaction.setReorderingAllowed(true);
                    // Replaces whatever is in the container with a new clean fragment built from
                    // its class, with no arguments or tag.
                    beginTransaction.replace(R.id.fragment_container, StoMemoryClean2Fragment.class, null, null);
                    // Commits even if the activity state has already been saved, accepting that
                    // the change can be lost on restore.
                    beginTransaction.commitAllowingStateLoss();
                    return;
                }
                return;
        }
    }

    public MainObserver(FunctionBaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }
}
