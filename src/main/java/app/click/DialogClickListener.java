/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each instance
 * captures a target and an integer kind when it is built, and onClick switches on the kind, casts
 * the target and calls into it. No state is shared between instances, and onClick never reads the
 * clicked view, so a listener behaves the same on whatever view it is attached to. Many cases read
 * the target's fields directly (binding views, adapters, view models, dialog views), so those
 * fields must already be set when the click arrives.
 */
package app.click;

import app.analytics.EventLogger;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;


import com.google.firebase.crashlytics.internal.common.x_2;
import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.clean.garbage.GarbageCleanFragment;
import com.meta.onekeyboost.function.clean.garbage.GarbageExpandableAdapter;
import com.meta.onekeyboost.function.clean.garbage.GarbageGroupView;
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem;
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup;
import com.meta.onekeyboost.function.clean.notification.StoNotificationCleanAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.StoRecallTestAct;
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallAlertManager;
import com.meta.onekeyboost.function.power.StoPowerSaverAct;
import com.meta.onekeyboost.function.web.CommonWebActivity;
import com.optimize.clean.onekeyboost.R;
import com.simplemobiletools.commons.dialogs.FilePickerDialog;
import com.simplemobiletools.commons.dialogs.StoragePickerDialog;
import com.simplemobiletools.commons.extensions.ContextKt;
import com.simplemobiletools.commons.extensions.IntKt;
import com.simplemobiletools.commons.extensions.ResourcesKt;
import com.simplemobiletools.commons.views.MyFloatingActionButton;

import java.util.List;

import app.recall.dialog.ChargeStyleRecallFragment;
import app.recall.dialog.OtsDtmt2RecallFragment;
import app.recall.dialog.NormalStyleRecallFragment;
import dialog.ExitDialog;

/**
 * One click listener class for many screens. The integer kind picks the action, and the target
 * must be the exact type that case casts it to, or the click throws ClassCastException. Any kind
 * outside 0 to 13 falls to the default branch, which expects a StoragePickerDialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Both fields are final, so a listener always runs the same branch on the same object for its
     * whole life.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second. Nothing is checked here, so a mismatched pair
     * fails only when the click arrives.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The kind selects which click action runs on the target.
        switch (kind) {
            // Works as a start/stop toggle keyed on isCleaning. The first click starts cleaning
            // and disables the buttons, and the next click stops it and re-enables them.
            case 0: {
                StoAshCleanAct activity = (StoAshCleanAct) target;
                if (!activity.isCleaning) {
                    activity.startCleaning();
                    // Tab 0 shows animEarSpeaker and hides animSpeaker (INVISIBLE, so it keeps its
                    // layout space) before starting it. Any other tab only starts animWater.
                    if (activity.tabIndex == 0) {
                        // The flag passed to setAudioRoute follows the tab: true only for tab 0
                        // and false for every other tab.
                        activity.setAudioRoute(true);
                        activity.binding.animEarSpeaker.setVisibility(View.VISIBLE);
                        activity.binding.animSpeaker.setVisibility(View.INVISIBLE);
                        activity.binding.animEarSpeaker.playAnimation();
                    } else {
                        activity.setAudioRoute(false);
                        activity.binding.animWater.playAnimation();
                    }
                    // Both tab branches show progressBar, and only the stop branch hides it again.
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    activity.setButtonsEnabled(false);
                } else {
                    activity.stopCleaning();
                    activity.binding.progressBar.setVisibility(View.INVISIBLE);
                    activity.setButtonsEnabled(true);
                    // Re-selecting the current tab after stopping puts that tab's views back in
                    // place of the hidden progressBar.
                    activity.switchTab(activity.tabIndex);
                }
                break;
            }

            // Toggles one child row of a garbage group. The child index is the holder's adapter
            // position, and the group index comes from the GarbageGroupView that owns the adapter.
            case 1: {
                GarbageGroupView.GarbageItemAdapter.GarbageItemViewHolder holder = (GarbageGroupView.GarbageItemAdapter.GarbageItemViewHolder) target;
                GarbageGroupView.GarbageItemAdapter itemAdapter = holder.itemAdapter;
                // With no host the click is dropped entirely. This return leaves onClick, not just
                // the case.
                if (itemAdapter.host == null) return;
                GarbageGroupView groupView = itemAdapter.groupView;
                int childIndex = holder.getAdapterPosition();
                GarbageExpandableAdapter.GarbageSelectionListener listener = groupView.listener;
                if (listener != null) {
                    int groupIndex = groupView.groupIndex;
                    // The listener is cast to GarbageCleanFragment, so any other
                    // GarbageSelectionListener implementation would throw ClassCastException here.
                    GarbageCleanFragment fragment = (GarbageCleanFragment) listener;
                    List<GarbageGroup> groups = fragment.viewModel.getGroups().getValue();
                    List<List<GarbageChildItem>> children = fragment.viewModel.children.getValue();
                    // groups and children are read only for this null check. If either LiveData
                    // has no value yet, both the toggle and the redraw are skipped.
                    if (groups != null && children != null) {
                        fragment.viewModel.toggleChild(groupIndex, childIndex);
                        // notifyDataSetChanged redraws the whole expandable list, not only the
                        // toggled row.
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }

            // Kinds 2, 3 and 10 each call showBackDialog, each on a different activity type.
            case 2: {
                StoGarbageCleanAct activity = (StoGarbageCleanAct) target;
                activity.showBackDialog();
                break;
            }

            case 3: {
                StoNotificationCleanAct activity = (StoNotificationCleanAct) target;
                activity.showBackDialog();
                break;
            }

            // The cancel event is logged before the dialog is dismissed.
            case 4: {
                ExitDialog exitDialog = (ExitDialog) target;
                EventLogger.logEvent("event_quit_dialog_cancel");
                exitDialog.dismiss();
                break;
            }

            // Only Activity.finish is used, but the cast still requires a StoRecallSettingAct.
            // Kind 11 does the same with CommonWebActivity.
            case 5: {
                Activity activity = (StoRecallSettingAct) target;
                activity.finish();
                break;
            }

            case 6: {
                StoRecallTestAct activity = (StoRecallTestAct) target;
                // Shows the alert keyed Low_Battery_Alert with the test activity passed as the
                // last argument and null as the second.
                RecallAlertManager.getInstance().showAlert("Low_Battery_Alert", null, activity);
                break;
            }

            case 7: {
                // cancelAnimator on the confirm view runs before the pending intent is sent.
                ChargeStyleRecallFragment fragment = (ChargeStyleRecallFragment) target;
                fragment.binding.tvConfirm.cancelAnimator();
                fragment.sendPendingIntent(false, true);
                break;
            }

            case 8: {
                OtsDtmt2RecallFragment fragment = (OtsDtmt2RecallFragment) target;
                // Unlike kind 7, both flags passed to sendPendingIntent are false here, and the
                // click is then reported with "clean".
                fragment.sendPendingIntent(false, false);
                fragment.reportSaveClick("clean");
                break;
            }

            case 9: {
                NormalStyleRecallFragment fragment = (NormalStyleRecallFragment) target;
                fragment.remindLater();
                break;
            }

            case 10: {
                StoPowerSaverAct activity = (StoPowerSaverAct) target;
                activity.showBackDialog();
                break;
            }

            case 11: {
                Activity activity = (CommonWebActivity) target;
                activity.finish();
                break;
            }

            // The favorites button icon shows the panel the next click will reveal. It is a star
            // while the files panel is showing and a folder while the favorites panel is showing.
            case 12: {
                FilePickerDialog picker = (FilePickerDialog) target;
                View dialogView = picker.mDialogView;
                RelativeLayout favoritesHolder = dialogView.findViewById(R.id.filepicker_favorites_holder);
                // This toggles between the favorites and files panels. One is VISIBLE and the
                // other GONE, so only one panel takes space at a time.
                boolean isFavoritesVisible = favoritesHolder.getVisibility() == View.VISIBLE;
                if (isFavoritesVisible) {
                    favoritesHolder.setVisibility(View.GONE);
                    RelativeLayout filesHolder = dialogView.findViewById(R.id.filepicker_files_holder);
                    filesHolder.setVisibility(View.VISIBLE);
                    Resources resources = picker.activity.getResources();
                    // Both branches compute the tint the same way, as the contrast color of the
                    // activity's proper primary color.
                    int color = IntKt.getContrastColor(ContextKt.getProperPrimaryColor(picker.activity));
                    Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_star_vector, color);
                    MyFloatingActionButton showFavoritesButton = dialogView.findViewById(R.id.filepicker_fab_show_favorites);
                    showFavoritesButton.setImageDrawable(drawable);
                } else {
                    favoritesHolder.setVisibility(View.VISIBLE);
                    RelativeLayout filesHolder = dialogView.findViewById(R.id.filepicker_files_holder);
                    filesHolder.setVisibility(View.GONE);
                    Resources resources = picker.activity.getResources();
                    int color = IntKt.getContrastColor(ContextKt.getProperPrimaryColor(picker.activity));
                    Drawable drawable = ResourcesKt.getColoredDrawableWithColor(resources, R.drawable.ic_folder_vector, color);
                    MyFloatingActionButton showFavoritesButton = dialogView.findViewById(R.id.filepicker_fab_show_favorites);
                    showFavoritesButton.setImageDrawable(drawable);
                }
                break;
            }

            // Calls a(true) on the x_2 target. SettingsClickListener kind 16 makes the same call.
            case 13: {
                x_2 dispatcher = (x_2) target;
                dispatcher.a(true);
                break;
            }

            // The dialog is dismissed first, and then the SD card path taken from the picker's
            // activity is passed to the picker's callback.
            default: {
                StoragePickerDialog picker = (StoragePickerDialog) target;
                picker.dialog.dismiss();
                picker.callback.invoke(ContextKt.getSdCardPath(picker.activity));
                break;
            }
        }
    }
}
