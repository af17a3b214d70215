/*
 * One click listener class serves many screens. The kind number picks a branch, and target is cast
 * to the type that branch expects. Each instance must be built with a matching pair, or the cast
 * throws ClassCastException on the first click. Every branch returns right after its action, and
 * any kind outside 0 to 11 falls to the default branch.
 */
package com.meta.onekeyboost.function.clean.tiktok;

import app.analytics.EventLogger;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;


import kotlin.jvm.functions.Function1;

import com.meta.onekeyboost.function.appwidget.AppWidgetPinner;
import com.meta.onekeyboost.function.appwidget.StoMemorySpeedWidgetProvider;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.main.me.setting.recall.NotificationChangeDialog;
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.InstallFragment;
import com.meta.onekeyboost.function.main.me.setting.widget.StoWidgetAct;
import com.meta.onekeyboost.function.result.RecommendAdapter;
import com.simplemobiletools.commons.activities.CustomizationActivity;
import com.simplemobiletools.commons.dialogs.t0_2;
import com.simplemobiletools.commons.extensions.ActivityKt;
import com.simplemobiletools.commons.views.BiometricIdTab;

import app.binding.OutsideConfirmIconBinding;
import dialog.BackInterceptDialog;
import app.recall.dialog.OtsDtmtRecallFragment;
import app.recall.dialog.RecallStyle5Fragment;

import java.util.Objects;

public final class TikTokClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TikTokClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 opens the activity's back dialog.
                    StoTikTokCleanActivity activity = (StoTikTokCleanActivity) this.target;
                    activity.showBackDialog();
                    return;
                }
            case 1:
                {
                    BackInterceptDialog dialog = (BackInterceptDialog) this.target;
                    // Kind 1 closes the dialog. The state-loss variant also works after the host
                    // has saved its state.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 2:
                {
                    StoSettingAct context = (StoSettingAct) this.target;
                    // Kind 2 logs the click event before opening the widget screen.
                    EventLogger.logEvent("event_widget_settings_click");
                    context.startActivity(new Intent(context, StoWidgetAct.class));
                    return;
                }
            case 3:
                {
                    NotificationChangeDialog dialog = (NotificationChangeDialog) this.target;
                    // Kind 3 passes the dialog's current setting to its optional callback. The
                    // dialog is dismissed whether or not a callback is set.
                    Function1 callback = dialog.callback;
                    if (callback != null) {
                        callback.invoke(dialog.setting);
                    }
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 4:
                {
                    OtsDtmtRecallFragment fragment = (OtsDtmtRecallFragment) this.target;
                    // Kind 4 sends the fragment's pending intent first, then reports the click.
                    fragment.sendPendingIntent(false, false);
                    fragment.reportSaveClick("clean");
                    return;
                }
            case 5:
                {
                    InstallFragment fragment = (InstallFragment) this.target;
                    // Kind 5 closes the recall fragment.
                    fragment.closeRecall(true);
                    return;
                }
            case 6:
                {
                    RecallStyle5Fragment fragment = (RecallStyle5Fragment) this.target;
                    OutsideConfirmIconBinding binding = fragment.binding;
                    // Kind 6 stops the confirm button's animation before sending the pending
                    // intent.
                    binding.tvConfirm.cancelAnimator();
                    fragment.sendPendingIntent(false, true);
                    return;
                }
            case 7:
                {
                    StoWidgetAct activity = (StoWidgetAct) this.target;
                    // logAddWidgetClick runs as soon as requestPinWidget returns, whatever the outcome of
                    // the pin request.
                    AppWidgetPinner.INSTANCE.requestPinWidget(activity,
                            new ComponentName(activity, StoMemorySpeedWidgetProvider.class));
                    activity.logAddWidgetClick("1*1", "ram_booster");
                    return;
                }
            case 8:
                {
                    // Kind 8 requires a listener on the adapter; without one, requireNonNull
                    // throws NullPointerException.
                    RecommendAdapter adapter = (RecommendAdapter) this.target;
                    RecommendAdapter.ItemListener listener = adapter.listener;
                    Objects.requireNonNull(listener);
                    listener.onItemClick();
                    return;
                }
            case 9:
                {
                    com.simplemobiletools.commons.activities.AboutActivity activity = (com.simplemobiletools.commons.activities.AboutActivity) this.target;
                    // Kind 9 launches a view intent for a fixed web address.
                    ActivityKt.launchViewIntent(activity, "https://simplemobiletools.com/");
                    return;
                }
            case 10:
                CustomizationActivity.K((CustomizationActivity) this.target);
                return;
            case 11:
                {
                    // Kind 11 works on a dialog target.
                    t0_2 dialog = (t0_2) this.target;
                    dialog.a();
                    return;
                }
            default:
                // Any kind other than 0 to 11 lands here, so its target must be a BiometricIdTab.
                BiometricIdTab.d((BiometricIdTab) this.target);
                return;
        }
    }
}
