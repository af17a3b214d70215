/*
 * Second table of click actions, used mainly by settings, cleaning-result and recall screens. Each
 * instance holds a target and a kind, and onClick casts the target to that kind's type and calls
 * into it. Kind 7 is the only branch that forwards the clicked view; every other branch ignores
 * it. Kinds 1 and 3 replace the fragment in R.id.fragment_container through the parent fragment
 * manager, which moves a flow from a display screen to its clean screen.
 */
package app.click;

import app.analytics.EventLogger;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.internal.common.x_2;
import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.clean.notification.StoNotificationCleanFragment;
import com.meta.onekeyboost.function.clean.notification.StoNotificationDetailsFragment;
import com.meta.onekeyboost.function.clean.tiktok.TikTokDisplayFragment;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanFragment;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppDisplayFragment;
import com.meta.onekeyboost.function.main.StoMainAct;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallTestAct;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager;
import com.meta.onekeyboost.function.main.me.setting.temperature.TemperatureUnitDialog;
import com.meta.onekeyboost.function.power.StoPowerSaverAct;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.optimize.clean.onekeyboost.R;
import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.dialogs.AppSideloadedDialog;
import com.simplemobiletools.commons.dialogs.StoragePickerDialog;
import com.simplemobiletools.commons.extensions.ActivityKt;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import app.usage.FunctionLauncher;
import app.recall.dialog.ChargeStyleRecallFragment;
import app.recall.dialog.OtsDtmt2RecallFragment;
import app.recall.dialog.RecallStyle4Fragment;
import dialog.NotificationDialog;

/**
 * Same dispatch scheme as DialogClickListener. The kind picks the action and the target must match
 * that case's cast. Kinds outside 0 to 16 go to the default branch, which expects a
 * StoragePickerDialog.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Both fields are final. The kind numbers here do not line up with DialogClickListener's; for
     * example, kind 9 here does what kind 7 does there.
     */
    public final int kind;
    public final Object target;

    /**
     * Uses the same argument order as DialogClickListener: target first, then kind.
     */
    public SettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which click action runs on the target.
        switch (this.kind) {
            // Only selects tab 0. Unlike DialogClickListener kind 0, it neither starts nor stops
            // cleaning.
            case 0: {
                StoAshCleanAct activity = (StoAshCleanAct) this.target;
                activity.switchTab(0);
                break;
            }
            case 1: {
                StoNotificationDetailsFragment fragment = (StoNotificationDetailsFragment) this.target;
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction beginTransaction = parentFragmentManager.beginTransaction();
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // is saved. In that case the replacement can be lost if the activity is later
                // restored.
                beginTransaction.setReorderingAllowed(true);
                // Passing the class with null arguments and a null tag leaves the fragment manager
                // to create the StoNotificationCleanFragment instance itself.
                beginTransaction.replace(R.id.fragment_container, StoNotificationCleanFragment.class, null, null);
                beginTransaction.commitAllowingStateLoss();
                break;
            }
            case 2: {
                TikTokDisplayFragment.startCleaning((TikTokDisplayFragment) this.target);
                break;
            }
            case 3: {
                StoWhatsAppDisplayFragment fragment = (StoWhatsAppDisplayFragment) this.target;
                // The scan-result click is tracked only when the host activity is a
                // BaseTaskActivity. The fragment swap below runs either way.
                if (fragment.getActivity() instanceof BaseTaskActivity) {
                    BaseTaskActivity activity = (BaseTaskActivity) fragment.getActivity();
                    if (activity != null) {
                        activity.trackScanResultClick();
                    }
                }
                FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction beginTransaction = parentFragmentManager.beginTransaction();
                beginTransaction.setReorderingAllowed(true);
                beginTransaction.replace(R.id.fragment_container, StoWhatsAppCleanFragment.class, null, null);
                beginTransaction.commitAllowingStateLoss();
                break;
            }
            case 4: {
                NotificationDialog notificationDialog = (NotificationDialog) this.target;
                Function0<Unit> callback = notificationDialog.callback;
                // The callback is optional, and dismiss runs after it whether or not it was set.
                if (callback != null) {
                    callback.invoke();
                }
                notificationDialog.dismiss();
                break;
            }
            case 5: {
                StoMainAct activity = (StoMainAct) this.target;
                // Launches Function.SETTING with the main activity as the caller.
                FunctionLauncher.launch(activity, Function.SETTING, null, false, false, 28);
                break;
            }
            case 6: {
                FragmentActivity activity = (StoSettingAct) this.target;
                // The click is logged before the dialog is shown under the tag "temperature".
                EventLogger.logEvent("event_temperature_unit_click");
                new TemperatureUnitDialog().show(activity.getSupportFragmentManager(), "temperature");
                break;
            }
            case 7: {
                // This is the one branch that uses the clicked view: handleClick receives it
                // together with the activity.
                StoRecallSettingAct.handleClick((StoRecallSettingAct) this.target, view);
                break;
            }
            case 8: {
                StoRecallTestAct activity = (StoRecallTestAct) this.target;
                // Makes the same call as DialogClickListener kind 6 but passes the Charging_Alert
                // key.
                RecallAlertManager.getInstance().showAlert("Charging_Alert", null, activity);
                break;
            }
            case 9: {
                ChargeStyleRecallFragment fragment = (ChargeStyleRecallFragment) this.target;
                fragment.binding.tvConfirm.cancelAnimator();
                // This matches DialogClickListener kind 7: the confirm view runs cancelAnimator()
                // before the pending intent is sent.
                fragment.sendPendingIntent(false, true);
                break;
            }
            case 10: {
                OtsDtmt2RecallFragment fragment = (OtsDtmt2RecallFragment) this.target;
                // Unlike DialogClickListener kind 8, this branch calls closeRecall(false) instead
                // of sending the pending intent, and reports "close" instead of "clean".
                fragment.closeRecall(false);
                fragment.reportSaveClick("close");
                break;
            }
            case 11: {
                RecallStyle4Fragment fragment = (RecallStyle4Fragment) this.target;
                // RecallStyle4Fragment follows the same order as kind 9: cancel the confirm
                // animator first, then send the pending intent.
                fragment.binding.tvConfirm.cancelAnimator();
                fragment.sendPendingIntent(false, true);
                break;
            }
            case 12: {
                // Kinds 12 and 13 both show a back dialog, on the power saver and memory speed
                // activities respectively.
                StoPowerSaverAct activity = (StoPowerSaverAct) this.target;
                activity.showBackDialog();
                break;
            }
            case 13: {
                StoMemorySpeedAct activity = (StoMemorySpeedAct) this.target;
                activity.showBackDialog();
                break;
            }
            case 14: {
                AppSideloadedDialog dialog = (AppSideloadedDialog) this.target;
                // Opens the dialog's url through a view intent started from the dialog's activity.
                ActivityKt.launchViewIntent(dialog.activity, dialog.url);
                break;
            }
            case 15: {
                FilePickerDialog picker = (FilePickerDialog) this.target;
                picker.g();
                break;
            }
            case 16: {
                // Makes the same call as DialogClickListener kind 13.
                x_2 dispatcher = (x_2) this.target;
                dispatcher.a(true);
                break;
            }
            default: {
                // The default branch hands the picker to the static otgPicked helper.
                // DialogClickListener's default instead dismisses the picker and sends the SD card
                // path.
                StoragePickerDialog.otgPicked((StoragePickerDialog) this.target);
                break;
            }
        }
    }
}
