/*
 * Routes a view click to the branch chosen by the action index, casting the stored owner to the
 * type that branch expects. The branches open the clean step after a scan result, open
 * notification listener settings, close dialogs, open the terms page, fire recall test alerts and
 * recall actions, and forward a click on the widget screen. One branch also starts the memory
 * speed screen and then closes the guide. Only the caller pairs owner with action, and a mismatch
 * throws ClassCastException on click. Any action outside 0 to 13 takes the default branch.
 */
package com.meta.onekeyboost.function.antivirus;

import app.analytics.EventLogger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.binding.ConfirmDialogBinding;
import app.binding.SettingBinding;
import app.recall.dialog.OtsDtmtRecallFragment;
import app.recall.dialog.RecallStyle4Fragment;

import com.google.firebase.crashlytics.internal.common.x_2;
import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.clean.notification.StoNotificationGuideFragment;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.NotificationChangeDialog;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallTestAct;
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.InstallFragment;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager;
import com.meta.onekeyboost.function.main.me.setting.widget.StoWidgetAct;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.meta.onekeyboost.function.splash.guide.StoNoobGuideDisplayFragment;
import com.optimize.clean.onekeyboost.R;
import com.simplemobiletools.commons.activities.CustomizationActivity;
import com.simplemobiletools.commons.activities.ManageBlockedNumbersActivity;
import com.simplemobiletools.commons.dialogs.t0_2;
import com.simplemobiletools.commons.extensions.ActivityKt;

import dialog.BackInterceptDialog;

import java.util.Objects;


// Shared click listener: the action index selects the type of the owner and what a click does
public final class VirusCleanClickListener implements View.OnClickListener {
    /**
     * Typed only by the cast in each branch.
     */
    public final Object owner;
    public final int action;

    public VirusCleanClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                StoScanResultVirusFragment scanResultFragment = (StoScanResultVirusFragment) this.owner;
                // instanceof is false when the fragment is detached and getActivity() returns
                // null, so tracking is skipped but the replace below still runs.
                if (scanResultFragment.getActivity() instanceof BaseTaskActivity) {
                    BaseTaskActivity baseTaskActivity = (BaseTaskActivity) scanResultFragment.getActivity();
                    if (baseTaskActivity != null) {
                        baseTaskActivity.trackScanResultClick();
                    }
                }
                FragmentManager parentFragmentManager = scanResultFragment.getParentFragmentManager();
                FragmentTransaction transaction = parentFragmentManager.beginTransaction();
                // Lets the fragment manager reorder and optimise the operations inside this
                // transaction.
                transaction.setReorderingAllowed(true);
                // Swaps the scan result fragment for a new StoCleanVirusFragment in the same
                // container, with no arguments and no tag, so the new fragment cannot be found by
                // tag.
                transaction.replace(R.id.fragment_container, StoCleanVirusFragment.class, (Bundle) null, (String) null);

                // Commits even after the host has saved its state, so a late click does not throw
                // IllegalStateException; the change can then be lost when state is restored.
                transaction.commitAllowingStateLoss();
                return;
            case 1:
                StoNotificationGuideFragment.Companion.openListenerSettings((StoNotificationGuideFragment) this.owner);
                return;
            case 2:
                BackInterceptDialog backInterceptDialog = (BackInterceptDialog) this.owner;
                backInterceptDialog.dismiss();
                // The event is tracked after dismiss, so it still fires while the dialog is
                // closing.
                backInterceptDialog.trackEvent("event_clean_cancel_dialog_confirm_click");
                return;
            case 3:
                StoSettingAct settingAct = (StoSettingAct) this.owner;
                EventLogger.logEvent("event_service_policy_click");
                SettingBinding settingBinding = settingAct.binding;
                // Throws NullPointerException when the binding is null; the click event has
                // already been logged.
                Objects.requireNonNull(settingBinding);
                int titleRes = R.string.terms_of_service;
                // The terms URL is the text that this settings row shows.
                String url = settingBinding.tvSettingC.getText().toString();
                settingAct.openWebPage(titleRes, url);
                return;
            case 4:
                NotificationChangeDialog notificationChangeDialog = (NotificationChangeDialog) this.owner;
                notificationChangeDialog.dismissAllowingStateLoss();
                return;
            case 5:
                StoRecallTestAct recallTestAct = (StoRecallTestAct) this.owner;
                // Unlike the installation alert test, this passes no extras bundle.
                RecallAlertManager.Companion.getInstance().recallDtmtIcon("Uninstallation_Alert", null, recallTestAct);
                return;
            case 6:
                OtsDtmtRecallFragment otsDtmtRecallFragment = (OtsDtmtRecallFragment) this.owner;
                // The intent is sent first, then the click is reported under the clean label.
                otsDtmtRecallFragment.sendPendingIntent(false, false);
                otsDtmtRecallFragment.reportSaveClick("clean");
                return;
            case 7:
                InstallFragment installFragment = (InstallFragment) this.owner;
                ConfirmDialogBinding confirmDialogBinding = installFragment.binding;
                // Stops the confirm animation, then sends the pending intent; the other listener's
                // action 9 runs the same steps.
                confirmDialogBinding.tvConfirm.cancelAnimator();
                installFragment.sendPendingIntent(false, true);
                return;
            case 8:
                RecallStyle4Fragment recallStyle4Fragment = (RecallStyle4Fragment) this.owner;
                recallStyle4Fragment.remindLater();
                return;
            case 9:
                StoWidgetAct widgetAct = (StoWidgetAct) this.owner;
                // Forwards the click to the subtitle view's own listener; callOnClick does nothing
                // when that view has no listener.
                widgetAct.getBinding().subtitleText.callOnClick();
                return;
            case 10:
                StoNoobGuideDisplayFragment guideFragment = (StoNoobGuideDisplayFragment) this.owner;
                EventLogger.logEvent("event_ram_booster_click", "location", "guide");
                // Uses the clicked view's context. The memory speed screen is started before the
                // guide closes.
                StoMemorySpeedAct.LAUNCHER.start(view.getContext(), false);
                guideFragment.requireActivity().finish();
                return;
            case 11:
                CustomizationActivity.J((CustomizationActivity) this.owner);
                return;
            case 12:
                ManageBlockedNumbersActivity.J((ManageBlockedNumbersActivity) this.owner);
                return;
            case 13:
                x_2 handler = (x_2) this.owner;
                // Hides the keyboard through the owner's field a, which must be an Activity or the
                // cast throws, before calling a(true).
                ActivityKt.hideKeyboard((Activity) handler.a);
                handler.a(true);
                return;
            default:
                t0_2 dialog = (t0_2) this.owner;
                dialog.a();
                return;
        }
    }
}
