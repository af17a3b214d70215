/*
 * Turns one View.OnClickListener class into many click handlers: the constructor stores a target
 * object and an integer kind, and onClick switches on kind, casts target to the type that case
 * expects and runs that screen's action. Kinds 0 to 14 each have their own case, and every other
 * value falls to the storage-picker branch. The caller must pair each kind with a target of the
 * matching type, because nothing checks the pair until the click happens.
 */
package app.click;

import app.analytics.EventLogger;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.internal.common.x_2;
import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.appwidget.AppWidgetPinner;
import com.meta.onekeyboost.function.appwidget.StoPowerSavingWidgetProvider;
import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.base.BaseTaskActivity;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct;
import com.meta.onekeyboost.function.cpu.StoCpuOptActivity;
import com.meta.onekeyboost.function.grade.FiveStarPraiseManager;
import com.meta.onekeyboost.function.grade.GradeDialogFragment;
import com.meta.onekeyboost.function.main.StoMainAct;
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment;
import com.meta.onekeyboost.function.main.me.setting.widget.StoWidgetAct;
import com.meta.onekeyboost.function.opt.OptScanView;
import com.meta.onekeyboost.function.result.StoResultAct;
import com.meta.onekeyboost.function.splash.StoPrivacyPolicyAct;
import com.meta.onekeyboost.function.splash.StoSplashAct;
import com.meta.onekeyboost.function.util.StoragePermissionUtils;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;
import com.simplemobiletools.commons.activities.CustomizationActivity;
import com.simplemobiletools.commons.adapters.MyRecyclerViewAdapter;
import com.simplemobiletools.commons.dialogs.StoragePickerDialog;
import com.simplemobiletools.commons.extensions.ContextKt;

import app.binding.OutsideConfirmDialogBinding;
import app.binding.RatingFeedbackBinding;
import app.recall.dialog.NormalStyleRecallFragment;
import app.recall.dialog.OtsDtmt2RecallFragment;
import app.recall.dialog.RecallStyle5Fragment;
import app.usage.FunctionLauncher;
import dialog.ExitDialog;
import kotlin.Unit;
import keyvalue.KeyValueStoreManager;
import prefs.PolicyPrefs;
import kotlin.jvm.functions.Function0;

/** Click listener that runs the handler selected by {@code kind} on {@code target}. */
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Kept as Object and cast only inside onClick, so a target that does not match kind fails with
     * a ClassCastException on the first click, not when the listener is built.
     */
    public final Object target;

    public final int kind;

    /**
     * Stores both values without validating them; the pairing rule is enforced only by the casts
     * in onClick.
     */
    public DispatchingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StoAshCleanAct ashCleanAct = (StoAshCleanAct) target;
                // The isCleaning guard makes repeated taps during a running clean do nothing;
                // buttons are disabled before cleaning starts so the UI cannot trigger a second
                // start.
                if (!ashCleanAct.isCleaning) {
                    ashCleanAct.setButtonsEnabled(false);
                    ashCleanAct.startCleaning();
                    ashCleanAct.binding.progressBar.setVisibility(View.VISIBLE);
                    ashCleanAct.setAudioRoute(false);
                    ashCleanAct.binding.animSpeaker.playAnimation();
                }
                break;
            }
            case 1: {
                // Cases 1 and 2 both end in BaseTaskActivity.showBackDialog, but each cast still
                // demands its exact subclass, so the two kinds cannot be swapped.
                BaseTaskActivity garbageCleanAct = (StoGarbageCleanAct) target;
                garbageCleanAct.showBackDialog();
                break;
            }
            case 2: {
                BaseTaskActivity cpuOptActivity = (StoCpuOptActivity) target;
                cpuOptActivity.showBackDialog();
                break;
            }
            case 3: {
                ExitDialog exitDialog = (ExitDialog) target;
                // The dialog is dismissed before the item is read, so it closes even when item is
                // null and nothing is launched.
                exitDialog.dismiss();
                ExitDialog.Item item = exitDialog.item;
                if (item != null) {
                    Context context = view.getContext();
                    Function function = item.function;
                    Function garbageClean = Function.GARBAGE_CLEAN;
                    // Only garbage clean logs a click event and checks storage access; every other
                    // function goes straight to FunctionLauncher with the same arguments.
                    if (function == garbageClean) {
                        EventLogger.logEvent("event_junk_cleaner_click", "location", "quit_dialog");
                        FragmentActivity activity = exitDialog.getActivity();
                        // If the dialog is no longer attached to an activity, the garbage-clean
                        // tap launches nothing.
                        if (activity != null) {
                            if (!StoragePermissionUtils.hasAllFilesAccess(activity)) {
                                // Without all-files access the user is sent to the main activity
                                // with the garbage-clean function instead of launching the clean
                                // directly.
                                StoMainAct.Companion.start(context, garbageClean, false);
                            } else {
                                FunctionLauncher.launch(context, function, "quit_dialog", false, false, 24);
                            }
                        }
                    } else {
                        FunctionLauncher.launch(context, function, "quit_dialog", false, false, 24);
                    }
                }
                break;
            }
            case 4: {
                GradeDialogFragment gradeDialog = (GradeDialogFragment) target;
                RatingFeedbackBinding binding = gradeDialog.binding;
                // An exact float comparison: only a full 5.0 rating opens the store, so 4.5 takes
                // the toast branch.
                if (binding.ratingBar.getRating() == 5.0F) {
                    FiveStarPraiseManager.INSTANCE.getPrefs().edit().putBoolean("has_show_five_star_praise", false).apply();
                    Context context = gradeDialog.getContext();
                    if (context != null) {
                        Uri uri = Uri.parse(new StringBuilder("market://details?id=")
                                .append(context.getPackageName()).toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.setPackage("com.android.vending");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            gradeDialog.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    SizeFormatUtils.showToast(MApp.getInstance(), R.string.good_comment_appreciate);
                }
                // Logged after either branch, so every rating is reported; it reads the binding
                // before dismiss.
                EventLogger.logEvent("event_praise_guide_click", "star", gradeDialog.binding.ratingBar.getRating());
                gradeDialog.dismiss();
                break;
            }
            case 5: {
                OtsDtmt2RecallFragment recallFragment = (OtsDtmt2RecallFragment) target;
                recallFragment.sendPendingIntent(false, false);
                recallFragment.reportSaveClick("clean");
                break;
            }
            case 6: {
                NormalStyleRecallFragment recallFragment = (NormalStyleRecallFragment) target;
                OutsideConfirmDialogBinding binding = recallFragment.binding;
                // The confirm button's animator is cancelled before the pending intent is sent.
                binding.tvConfirm.cancelAnimator();
                recallFragment.sendPendingIntent(false, true);
                break;
            }
            case 7: {
                BaseRecallFragment recallFragment = (RecallStyle5Fragment) target;
                recallFragment.remindLater();
                break;
            }
            case 8: {
                StoWidgetAct widgetAct = (StoWidgetAct) target;
                // logAddWidgetClick is called as soon as requestPinWidget returns.
                AppWidgetPinner.INSTANCE.requestPinWidget(widgetAct,
                        new ComponentName(widgetAct, StoPowerSavingWidgetProvider.class));
                widgetAct.logAddWidgetClick("1*1", "power_saver");
                break;
            }
            case 9: {
                OptScanView scanView = (OptScanView) target;
                // The callback is nullable, so a tap does nothing until a handler has been
                // assigned.
                Function0<Unit> callback = scanView.onButtonClick;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            }
            case 10: {
                StoResultAct resultAct = (StoResultAct) target;
                // The exit source is recorded on the activity before it finishes.
                resultAct.exitSource = "top_left_back";
                Intent intent = new Intent(resultAct, StoMainAct.class);
                // CLEAR_TOP brings back an existing main activity in the task and removes the
                // activities above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("extra_has_run_guide", false);
                resultAct.startActivity(intent);
                resultAct.finish();
                break;
            }
            case 11: {
                StoPrivacyPolicyAct policyAct = (StoPrivacyPolicyAct) target;
                EventLogger.logEvent("policy_dialog_confirm");
                // The "splash" store is cast to PolicyPrefs; its editor is an inner class, so it
                // must be created from that store instance.
                PolicyPrefs prefs = (PolicyPrefs) KeyValueStoreManager.getInstance(policyAct).getStore("splash");
                PolicyPrefs.PolicyPrefsEditor editor = prefs.new PolicyPrefsEditor();
                // The flag is saved before the splash activity is started and this activity
                // finishes.
                editor.putBoolean("has_shown_policy", true);
                editor.apply();
                Intent intent = new Intent(policyAct, StoSplashAct.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                policyAct.startActivity(intent);
                policyAct.finish();
                break;
            }
            case 12:
                CustomizationActivity.L((CustomizationActivity) target);
                break;
            case 13: {
                MyRecyclerViewAdapter adapter = (MyRecyclerViewAdapter) target;
                // When every selectable item is already selected, the tap ends action mode instead
                // of selecting again.
                if (adapter.getSelectableItemCount() == adapter.selectedKeys.size()) {
                    adapter.finishActMode();
                } else {
                    // positionOffset is subtracted from the item count: with 12 items and an
                    // offset of 2, positions 0 to 9 are selected.
                    int count = adapter.getItemCount() - adapter.positionOffset;
                    for (int position = 0; position < count; position++) {
                        adapter.toggleItemSelection(true, position, false);
                    }
                    // The last long-pressed position is reset to -1, and the title is updated
                    // after every item has been toggled.
                    adapter.lastLongPressedItem = -1;
                    adapter.updateTitle();
                }
                break;
            }
            case 14: {
                x_2 handler = (x_2) target;
                handler.a(true);
                break;
            }
            // Reached for any kind outside 0 to 14, so the target must then be a StoragePickerDialog.
            default: {
                // The dialog is dismissed first, then the callback receives the internal storage
                // path resolved from the picker's activity.
                StoragePickerDialog picker = (StoragePickerDialog) target;
                picker.dialog.dismiss();
                picker.callback.invoke(ContextKt.getInternalStoragePath(picker.activity));
                break;
            }
        }
    }
}
