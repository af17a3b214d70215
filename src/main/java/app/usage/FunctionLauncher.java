/*
 * Opens the screen for a chosen Function from a given context after applying defaults to the
 * optional arguments. Each case builds an Intent with its own extras and starts it; the WhatsApp
 * and TikTok cases first check that a needed app is installed, and they show a toast and stop when
 * it is not. When isFromRecall is set, the WhatsApp, garbage and TikTok cases open
 * StoCommSimplifyFunAct and pass the real target's class name in key_recall_target_activity.
 * Several cases log a click event, with the source as location, after starting the screen. The
 * antivirus case may open a result page instead, depending on CoolDownTimeManager.
 */
package app.usage;

import app.analytics.EventLogger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.meta.onekeyboost.MApp;
import com.meta.onekeyboost.function.antivirus.StoAntiVirusActivity;
import com.meta.onekeyboost.function.ash.StoAshCleanAct;
import com.meta.onekeyboost.function.base.Function;
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct;
import com.meta.onekeyboost.function.clean.notification.StoNotificationCleanAct;
import com.meta.onekeyboost.function.clean.tiktok.StoTikTokCleanActivity;
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanAct;
import com.meta.onekeyboost.function.cpu.StoCpuOptActivity;
import com.meta.onekeyboost.function.main.me.setting.StoSettingAct;
import com.meta.onekeyboost.function.power.StoPowerSaverAct;
import com.meta.onekeyboost.function.result.StoResultAct;
import com.meta.onekeyboost.function.simplify.StoCommSimplifyFunAct;
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct;
import com.meta.onekeyboost.function.util.CoolDownTimeManager;
import com.meta.onekeyboost.function.util.SizeFormatUtils;
import com.optimize.clean.onekeyboost.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionLauncher {
    public static final FunctionLauncher instance = new FunctionLauncher();

    // Bits 4, 8 and 16 of defaultsMask replace source, isFromRecall and isFromRecommend with their defaults.
    public static void launch(Context ctx, Function function, String source, boolean isFromRecall, boolean isFromRecommend, int defaultsMask) {
        // Example: defaultsMask 12 (4 plus 8) sets source to "home" and isFromRecall to false but
        // keeps the passed isFromRecommend; other bits have no effect.
        if ((defaultsMask & 4) != 0) {
            source = "home";
        }
        if ((defaultsMask & 8) != 0) {
            isFromRecall = false;
        }
        if ((defaultsMask & 16) != 0) {
            isFromRecommend = false;
        }
        boolean installed;
        boolean installed2;
        boolean installed3;
        // The null checks run after the defaults, so a null source passes when bit 4 is set.
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(function, "function");
        Intrinsics.checkNotNullParameter(source, "source");
        switch (function) {
            case WHAT_APPS_CLEAN: {
                // The check uses the application's PackageManager, not the one from ctx; a null
                // manager counts as not installed.
                PackageManager pm = MApp.Companion.getInstance().getPackageManager();
                boolean shouldStop = false;
                if (pm == null) {
                    installed = false;
                } else {
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is how absence is detected.
                        pm.getPackageInfo("com.whatsapp", 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                }
                if (!installed) {
                    SizeFormatUtils.showToast(ctx, R.string.has_installed_whatsapp_hint);
                    shouldStop = true;
                }
                if (shouldStop) {
                    return;
                }
                Intent intent;
                // On the recall path no flags are set and StoCommSimplifyFunAct receives the
                // target class name; both paths then get the recall and recommend extras.
                if (isFromRecall) {
                    intent = new Intent(ctx, StoCommSimplifyFunAct.class).putExtra("key_recall_target_activity", StoWhatsAppCleanAct.class.getName());
                } else {
                    intent = new Intent(ctx, StoWhatsAppCleanAct.class);
                    // setFlags replaces rather than adds, and only the direct path gets CLEAR_TOP.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.putExtra("key_is_from_recall", isFromRecall);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                return;
            }
            case DASHING_AND_DRAINING: {
                // Always opens tab 0 and forwards source as an extra; no recall extra is set here.
                Intent intent = new Intent(ctx, StoAshCleanAct.class);
                intent.putExtra("source", source);
                intent.putExtra("extra_tab_index", 0);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                // Logged after startActivity, so if starting the activity throws, no event is
                // sent.
                EventLogger.logEvent("event_speaker_cleaner_click", "location", source);
                return;
            }
            case MEMORY_SPEED:
                // Only isFromRecommend is passed; building the intent is left to the launcher
                // object.
                StoMemorySpeedAct.LAUNCHER.start(ctx, isFromRecommend);
                EventLogger.logEvent("event_ram_booster_click", "location", source);
                return;
            case GARBAGE_CLEAN: {
                Intent intent;
                if (isFromRecall) {
                    // Only the recall path sets key_is_from_recall; the direct path sends key_flag
                    // 16 instead and no recall extra.
                    intent = new Intent(ctx, StoCommSimplifyFunAct.class).putExtra("key_recall_target_activity", StoGarbageCleanAct.class.getName()).putExtra("key_is_from_recall", isFromRecall);
                } else {
                    intent = new Intent(ctx, StoGarbageCleanAct.class);
                    intent.putExtra("key_flag", 16);
                }
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                return;
            }
            case TIKTOK_CLEAN: {
                MApp.Companion companion = MApp.Companion;
                PackageManager pm2 = companion.getInstance().getPackageManager();
                // Two package names are tried in order. The second is queried only when the first
                // is missing, and the toast shows only when neither is found.
                if (pm2 == null) {
                    installed2 = false;
                } else {
                    try {
                        pm2.getPackageInfo("com.ss.android.ugc.trill", 0);
                        installed2 = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed2 = false;
                    }
                }
                if (!installed2) {
                    PackageManager pm3 = companion.getInstance().getPackageManager();
                    if (pm3 == null) {
                        installed3 = false;
                    } else {
                        try {
                            pm3.getPackageInfo("com.zhiliaoapp.musically", 0);
                            installed3 = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            installed3 = false;
                        }
                    }
                    if (!installed3) {
                        SizeFormatUtils.showToast(ctx, R.string.has_installed_tik_tok_hint);
                        return;
                    }
                }
                Intent intent;
                if (isFromRecall) {
                    intent = new Intent(ctx, StoCommSimplifyFunAct.class).putExtra("key_recall_target_activity", StoTikTokCleanActivity.class.getName());
                } else {
                    // Unlike the WhatsApp case, the direct path here sets no flags.
                    intent = new Intent(ctx, StoTikTokCleanActivity.class);
                }
                intent.putExtra("key_is_from_recall", isFromRecall);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                return;
            }
            case CPU_COOL: {
                Intent intent = new Intent(ctx, StoCpuOptActivity.class);
                // Same key_flag value of 16 as the direct garbage path.
                intent.putExtra("key_flag", 16);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                EventLogger.logEvent("event_cpu_cooler_click", "location", source);
                return;
            }
            case POWER_SAVING: {
                Intent intent = new Intent(ctx, StoPowerSaverAct.class);
                intent.putExtra("key_is_from_recommend", isFromRecommend);
                ctx.startActivity(intent);
                EventLogger.logEvent("event_power_saver_click", "location", source);
                return;
            }
            case SETTING: {
                // The settings screen gets no recommend or recall extras.
                ctx.startActivity(new Intent(ctx, StoSettingAct.class));
                EventLogger.logEvent("event_setting_click", "location", source);
                return;
            }
            case NOTIFY_CLEAN: {
                ctx.startActivity(new Intent(ctx, StoNotificationCleanAct.class).putExtra("key_is_from_recommend", isFromRecommend));
                EventLogger.logEvent("event_notification_cleaner_click", "location", source);
                return;
            }
            case KILL_ANTIVIRUS: {
                CoolDownTimeManager manager = CoolDownTimeManager.Companion.getInstance();
                Function type = Function.KILL_ANTIVIRUS;
                // requireNonNull throws NullPointerException if getInstance returned null.
                Objects.requireNonNull(manager);
                Intrinsics.checkNotNullParameter(type, "type");
                // A scan finished within the cool-down shows its result page instead of a new scan.
                if (manager.isInCoolDown(type)) {
                    // The result page gets empty lists and an empty string, and no click event is
                    // logged on this path.
                    StoResultAct.Launcher.startResult(ctx, type, true, new ArrayList<>(), isFromRecall, "", new ArrayList<>(), isFromRecommend);
                    return;
                }
                ctx.startActivity(new Intent(ctx, StoAntiVirusActivity.class).putExtra("key_is_from_recommend", isFromRecommend));
                EventLogger.logEvent("event_virus_scan_click", "location", source);
                return;
            }
            default:
                // Any Function not listed above does nothing: no screen, toast or event.
                return;
        }
    }
}
