/*
 * One LiveData observer class shared by several screens: the constructor stores a target and a
 * caseId, and onChanged casts both the target and the value according to caseId. Case 0 relabels
 * the garbage clean button with a size, and cases 1 and 2 call checkAndFinish on the TikTok and
 * WhatsApp screens. Case 3 shows the chosen temperature unit, and any other id swaps the guide
 * fragment. A target that does not match its case fails with a ClassCastException on the first
 * change.
 */
package com.meta.onekeyboost.function.clean.garbage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.binding.NestedConstraintBinding;
import app.binding.SettingBinding;

import kotlin.jvm.internal.Intrinsics;

import com.meta.onekeyboost.function.clean.tiktok.StoTikTokCleanActivity;
import com.meta.onekeyboost.function.clean.tiktok.TikTokCleanViewModel;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanAct;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureType;
import com.meta.onekeyboost.function.splash.guide.NoobGuideViewModel;
import com.meta.onekeyboost.function.splash.guide.StoNoobGuideAct;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

public final class SwitchObserver implements Observer {
    /**
     * Selects the branch in onChanged; every value other than 0 to 3 takes the guide branch.
     */
    public final int caseId;
    public final Object target;

    // One observer class serves several screens; caseId selects the body
    @Override
    public void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                GarbageCleanFragment garbageCleanFragment = (GarbageCleanFragment) this.target;
                Long size = (Long) obj;
                // The value is unboxed directly, so a null Long would throw; the label shows the
                // formatted size inside remove_clean.
                garbageCleanFragment.actionButton.setText(garbageCleanFragment.actionButton.getResources().getString(R.string.remove_clean, SizeFormatUtils.formatSizeDecimal(size.longValue(), false)));
                break;
            case 1:
                StoTikTokCleanActivity tikTokCleanActivity = (StoTikTokCleanActivity) this.target;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(tikTokCleanActivity, "this$0");
                // Null values are ignored. checkAndFinish runs for any non-null value, including
                // false.
                if (bool != null) {
                    tikTokCleanActivity.checkAndFinish();
                    TikTokCleanViewModel tikTokCleanViewModel = tikTokCleanActivity.viewModel;
                    if (tikTokCleanViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Resetting to null re-notifies this observer, and the null check above makes
                    // that second call do nothing, so the event is handled once.
                    tikTokCleanViewModel.scanFinished.setValue(null);
                    break;
                }
                break;
            case 2:
                StoWhatsAppCleanAct whatsAppCleanAct = (StoWhatsAppCleanAct) this.target;
                Boolean it = (Boolean) obj;
                Intrinsics.checkNotNullParameter(whatsAppCleanAct, "this$0");
                // A null value fails this check, and only true calls checkAndFinish on the
                // WhatsApp screen.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    whatsAppCleanAct.checkAndFinish();
                    break;
                }
                break;
            case 3:
                StoSettingAct settingAct = (StoSettingAct) this.target;
                TemperatureType type = (TemperatureType) obj;
                Intrinsics.checkNotNullParameter(settingAct, "this$0");
                SettingBinding settingBinding = settingAct.binding;
                Intrinsics.checkNotNull(settingBinding);
                // TemperatureType supplies the string resource shown as the unit.
                settingBinding.tvTemperatureUnit.setText(type.getResId());
                break;
            default:
                StoNoobGuideAct noobGuideAct = (StoNoobGuideAct) this.target;
                Fragment fragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(noobGuideAct, "this$0");
                if (fragment != null) {
                    FragmentManager supportFragmentManager = noobGuideAct.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                    FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
                    // A fragment that is already added is not replaced, but the transaction is
                    // still committed, empty in that case.
                    if (!fragment.isAdded()) {
                        NestedConstraintBinding nestedConstraintBinding = noobGuideAct.binding;
                        if (nestedConstraintBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        beginTransaction.replace(nestedConstraintBinding.contentContainer.getId(), fragment);
                    }
                    // commitAllowingStateLoss avoids an exception when the activity state is
                    // already saved.
                    beginTransaction.commitAllowingStateLoss();
                    NoobGuideViewModel viewModel = noobGuideAct.viewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Clearing the live data makes this observer run again with null, which the
                    // check above ignores, so a fragment is applied once and not again on
                    // re-observation.
                    viewModel.fragmentLiveData.setValue(null);
                    break;
                }
                break;
        }
    }

    /**
     * The target comes first in the argument order, then caseId.
     */
    public SwitchObserver(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }
}
