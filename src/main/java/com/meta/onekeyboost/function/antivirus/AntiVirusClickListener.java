/*
 * Routes a view click to one branch, chosen by the action index fixed at construction. Each branch
 * casts the stored owner to the type that branch expects and calls into it. The branches cover
 * back and permission dialogs, tab switching, select-all in a video list, launching a function
 * screen, opening the privacy page, recall alerts and test actions, and storage picking. Nothing
 * checks that owner and action match until the first click, when a wrong pairing throws
 * ClassCastException. The listener keeps no other state, so one instance can handle repeated
 * clicks.
 */
package com.meta.onekeyboost.function.antivirus;

import app.analytics.EventLogger;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.os.BundleKt;

import app.binding.ConfirmDialogBinding;
import app.binding.OutsideConfirmItemBinding;
import app.binding.SettingBinding;
import app.recall.dialog.ChargeStyleRecallFragment;
import app.recall.dialog.RecallStyle4Fragment;
import app.usage.FunctionLauncher;

import com.google.firebase.crashlytics.internal.common.x_2;
import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.clean.tiktok.TikTokDisplayFragment;
import com.meta.onekeyboost.function.clean.tiktok.TikTokVideoAdapter;
import com.meta.onekeyboost.function.main.StoMainAct;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallTestAct;
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.InstallFragment;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager;
import com.meta.onekeyboost.function.splash.guide.StoNoobGuideDisplayFragment;
import com.optimize.clean.onekeyboost.R;
import com.simplemobiletools.commons.activities.CustomizationActivity;
import com.simplemobiletools.commons.dialogs.StoragePickerDialog;

import dialog.AllFilesPermissionDialog;
import dialog.DialogListener;
import dialog.NotificationDialog;

import java.util.Objects;

import kotlin.Pair;


// Shared click listener: the action index selects the type of the owner and what a click does
public final class AntiVirusClickListener implements View.OnClickListener {
    /**
     * Held as Object; its real type is checked only by the cast in the chosen branch.
     */
    public final Object owner;
    public final int action;

    /**
     * No check ties owner to action here, so a wrong pairing only shows up as a ClassCastException
     * when the view is clicked.
     */
    public AntiVirusClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Any action outside 0 to 13, including negatives, falls to default and casts the owner to
        // StoragePickerDialog.
        switch (this.action) {
            case 0:
                StoAntiVirusActivity antiVirusActivity = (StoAntiVirusActivity) this.owner;
                antiVirusActivity.showBackDialog();
                return;
            case 1:
                StoAshCleanAct ashCleanAct = (StoAshCleanAct) this.owner;
                ashCleanAct.switchTab(1);
                return;
            case 2:
                TikTokDisplayFragment tikTokDisplayFragment = (TikTokDisplayFragment) this.owner;
                TikTokVideoAdapter tikTokVideoAdapter = tikTokDisplayFragment.adapter;
                // The flag is flipped before the other calls, so selectItems, the redraw of range
                // 0 to getDataCount() and the select-all view all see the new value; false becomes
                // true on the first click.
                tikTokVideoAdapter.autoSelect = !tikTokVideoAdapter.autoSelect;
                tikTokVideoAdapter.selectItems(tikTokVideoAdapter.items);
                tikTokVideoAdapter.notifyItemRangeChanged(0, tikTokVideoAdapter.getDataCount());
                // Keeps the select-all control in step with the flipped flag.
                tikTokVideoAdapter.mAllSelected.setSelected(tikTokVideoAdapter.autoSelect);
                return;
            case 3:
                AllFilesPermissionDialog allFilesPermissionDialog = (AllFilesPermissionDialog) this.owner;
                // The dialog closes whether or not a listener is set; with a null listener the
                // click only dismisses.
                allFilesPermissionDialog.dismiss();
                DialogListener dialogListener = allFilesPermissionDialog.listener;
                if (dialogListener != null) {
                    dialogListener.onConfirm();
                    return;
                }
                return;
            case 4:
                NotificationDialog notificationDialog = (NotificationDialog) this.owner;
                notificationDialog.dismiss();
                return;
            case 5:
                StoMainAct mainAct = (StoMainAct) this.owner;
                FunctionLauncher.launch(mainAct, Function.MEMORY_SPEED, null, false, false, 28);
                return;
            case 6:
                StoSettingAct settingAct = (StoSettingAct) this.owner;
                EventLogger.logEvent("event_privacy_policy_click");
                SettingBinding settingBinding = settingAct.binding;
                // Throws NullPointerException when the binding is null, before any page opens; the
                // click event has already been logged by then.
                Objects.requireNonNull(settingBinding);
                int titleRes = R.string.province_policy;
                // The URL is whatever text the settings row currently shows, so changing that
                // label changes the page that opens.
                String url = settingBinding.tvSettingB.getText().toString();
                settingAct.openWebPage(titleRes, url);
                return;
            case 7:
                StoRecallTestAct recallTestAct = (StoRecallTestAct) this.owner;
                // Puts a fixed package name under the platform's package-name extra key for the
                // installation alert test.
                Bundle bundle = BundleKt.bundleOf(new Pair("android.intent.extra.PACKAGE_NAME", "com.tencent.mm"));
                RecallAlertManager.Companion.getInstance().recallDtmtIcon("Installation_Alert", bundle, recallTestAct);
                return;
            case 8:
                ChargeStyleRecallFragment chargeStyleRecallFragment = (ChargeStyleRecallFragment) this.owner;
                chargeStyleRecallFragment.remindLater();
                return;
            case 9:
                InstallFragment installFragment = (InstallFragment) this.owner;
                ConfirmDialogBinding confirmDialogBinding = installFragment.binding;
                // Stops the confirm text's animation first, then sends the pending intent; action
                // 10 runs the same steps for another fragment type.
                confirmDialogBinding.tvConfirm.cancelAnimator();
                installFragment.sendPendingIntent(false, true);
                return;
            case 10:
                RecallStyle4Fragment recallStyle4Fragment = (RecallStyle4Fragment) this.owner;
                OutsideConfirmItemBinding outsideConfirmItemBinding = recallStyle4Fragment.binding;
                outsideConfirmItemBinding.tvConfirm.cancelAnimator();
                recallStyle4Fragment.sendPendingIntent(false, true);
                return;
            case 11:
                StoNoobGuideDisplayFragment guideFragment = (StoNoobGuideDisplayFragment) this.owner;
                EventLogger.logEvent("event_guide_skip_click");
                guideFragment.requireActivity().finish();
                return;
            case 12:
                CustomizationActivity.N((CustomizationActivity) this.owner);
                return;
            case 13:
                x_2 handler = (x_2) this.owner;
                handler.a(true);
                return;
            default:
                StoragePickerDialog confirmDialog = (StoragePickerDialog) this.owner;
                AppCompatDialog appCompatDialog = confirmDialog.dialog;
                // The dialog is dismissed first, then callback is invoked with "/".
                appCompatDialog.dismiss();
                confirmDialog.callback.invoke("/");
                return;
        }
    }
}
