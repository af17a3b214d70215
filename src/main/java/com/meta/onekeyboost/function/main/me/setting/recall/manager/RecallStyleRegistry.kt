/*
 * Bundles each recall scene key with the feature it promotes, the text and icon resources for its
 * prompt, and the screen it opens. Each style holds only resource ids and turns them into a
 * RecallContentEntity when given a Context. Each target holds a label, an activity class and a
 * boolean flag. The companion map is the lookup from scene key to bundle, and its keys are the
 * same scene strings that RecallUtil.pickStyle matches, such as "Charging_Alert" and
 * "Installation_Alert".
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meta.onekeyboost.function.antivirus.StoAntiVirusActivity
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.garbage.StoGarbageCleanAct
import com.meta.onekeyboost.function.clean.tiktok.StoTikTokCleanActivity
import com.meta.onekeyboost.function.clean.whatsapp.StoWhatsAppCleanAct
import com.meta.onekeyboost.function.cpu.StoCpuOptActivity
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallContentEntity
import com.meta.onekeyboost.function.power.StoPowerSaverAct
import com.meta.onekeyboost.function.speed.StoMemorySpeedAct
import com.optimize.clean.onekeyboost.R

/**
 * One registry entry: a Function paired with the prompt content to show and the target to launch;
 * all three are read-only after construction.
 */
class RecallStyleRegistry(
    val function: Function,
    val style: RecallContentStyle,
    val target: RecallTarget,
) {

    /**
     * Base for prompt content; each subclass only fixes the four resource ids, so adding a style
     * means adding a subclass with new ids.
     */
    abstract class RecallContentStyle(
        @StringRes val titleRes: Int,
        @StringRes val contentRes: Int,
        @StringRes val positiveRes: Int,
        @DrawableRes val iconRes: Int,
    ) {
        /**
         * Resolves the three string resources through the given Context, so the title, body and
         * positive label follow that Context's locale.
         */
        fun toContentEntity(context: Context): RecallContentEntity {
            val title = context.getString(titleRes)
            val content = context.getString(contentRes)
            val p = context.getString(positiveRes)
            // The negative label is a literal, not a resource, so it stays "Not now" whatever the
            // device locale.
            val n = "Not now"
            // The last four arguments are always null, null, null, -1 for entries built here.
            return RecallContentEntity(title, content, p, n, null, null, null, -1)
        }

        class CpuStyle : RecallContentStyle(
            R.string.setting_out_cpu_style2_title,
            R.string.setting_out_cpu_style2_des,
            R.string.setting_out_cpu_btn,
            R.drawable.ic_result_temp,
        )

        class RamStyle : RecallContentStyle(
            R.string.setting_out_ram_booster_style_verify_title,
            R.string.setting_out_ram_booster_style_verify_des,
            R.string.setting_out_ram_booster_btn,
            R.drawable.ic_result_boost,
        )

        class JunkStyle : RecallContentStyle(
            R.string.setting_out_gc_style_verify_title,
            R.string.setting_out_gc_style_verify_des,
            R.string.setting_out_gc_btn,
            R.drawable.ic_result_clean,
        )

        /**
         * LowBatteryStyle and ChargingStyle pass identical resources, so they render the same
         * prompt and differ only in their class.
         */
        class LowBatteryStyle : RecallContentStyle(
            R.string.setting_out_battery_saver_style_verify_title,
            R.string.setting_out_battery_saver_style_verify_des,
            R.string.setting_out_battery_saver_btn,
            R.drawable.ic_result_power,
        )

        class ChargingStyle : RecallContentStyle(
            R.string.setting_out_battery_saver_style_verify_title,
            R.string.setting_out_battery_saver_style_verify_des,
            R.string.setting_out_battery_saver_btn,
            R.drawable.ic_result_power,
        )

        class InstallStyle : RecallContentStyle(
            R.string.setting_out_install_style_verify_title,
            R.string.setting_out_install_style_verify_des,
            R.string.setting_out_install_btn,
            R.drawable.ic_result_virus,
        )

        /**
         * Reuses the clean icon that JunkStyle also uses.
         */
        class UninstallStyle : RecallContentStyle(
            R.string.setting_out_uninstall_style_verify_title,
            R.string.setting_out_uninstall_style_verify_des,
            R.string.setting_out_uninstall_btn,
            R.drawable.ic_result_clean,
        )

        class WhatsAppStyle : RecallContentStyle(
            R.string.setting_out_whats_app_style_verify_title,
            R.string.setting_out_whats_app_style_verify_des,
            R.string.setting_out_whats_app_btn,
            R.drawable.ic_result_wechatboost,
        )

        class TikTokStyle : RecallContentStyle(
            R.string.setting_out_tik_tok_style_verify_title,
            R.string.setting_out_tik_tok_style_verify_des,
            R.string.setting_out_tik_tok_btn,
            R.drawable.ic_result_video,
        )
    }

    /**
     * Launch target for a prompt; flag is true for the Junk, Uninstall, WhatsApp and TikTok
     * cleaner targets and false for the others.
     */
    abstract class RecallTarget(
        val label: String,
        val activity: Class<*>,
        val flag: Boolean,
    ) {
        class CpuCoolerTarget : RecallTarget(
            "CPU Cooler",
            StoCpuOptActivity::class.java,
            false,
        )

        class RamBoosterTarget : RecallTarget(
            "RAM Booster",
            StoMemorySpeedAct::class.java,
            false,
        )

        class JunkCleanerTarget : RecallTarget(
            "Junk Cleaner",
            StoGarbageCleanAct::class.java,
            true,
        )

        class PowerSaverTarget : RecallTarget(
            "Power Saver",
            StoPowerSaverAct::class.java,
            false,
        )

        /**
         * Same label, activity and flag as PowerSaverTarget, so charging and low-battery prompts
         * both open the power saver screen.
         */
        class ChargingTarget : RecallTarget(
            "Power Saver",
            StoPowerSaverAct::class.java,
            false,
        )

        class VirusScanTarget : RecallTarget(
            "Virus Scan",
            StoAntiVirusActivity::class.java,
            false,
        )

        /**
         * Same values as JunkCleanerTarget, so an uninstall prompt opens the junk cleaner under
         * the "Junk Cleaner" label.
         */
        class UninstallTarget : RecallTarget(
            "Junk Cleaner",
            StoGarbageCleanAct::class.java,
            true,
        )

        class WhatsAppTarget : RecallTarget(
            "WhatsApp Cleaner",
            StoWhatsAppCleanAct::class.java,
            true,
        )

        class TikTokTarget : RecallTarget(
            "TikTok Cleaner",
            StoTikTokCleanActivity::class.java,
            true,
        )
    }

    companion object {
        /**
         * linkedMapOf keeps insertion order, so iterating the map yields the ten scenes in the
         * order listed here. Each entry gets its own style and target instances, created once when
         * the companion is initialised. The two TikTok keys hold separate but equal-valued
         * bundles, so both scenes show the same prompt and open the same screen.
         */
        val registry = linkedMapOf(
            "CPU_Temperature_Alert"
                to RecallStyleRegistry(
                Function.CPU_COOL,
                RecallContentStyle.CpuStyle(),
                RecallTarget.CpuCoolerTarget(),
            ),
            "RAM_Usage_Alert"
                to RecallStyleRegistry(
                Function.MEMORY_SPEED,
                RecallContentStyle.RamStyle(),
                RecallTarget.RamBoosterTarget(),
            ),
            "Junk_File_Reminder"
                to RecallStyleRegistry(
                Function.GARBAGE_CLEAN,
                RecallContentStyle.JunkStyle(),
                RecallTarget.JunkCleanerTarget(),
            ),
            "Low_Battery_Alert"
                to RecallStyleRegistry(
                Function.LOW_BATTERY,
                RecallContentStyle.LowBatteryStyle(),
                RecallTarget.PowerSaverTarget(),
            ),
            "Charging_Alert"
                to RecallStyleRegistry(
                Function.CHARGING,
                RecallContentStyle.ChargingStyle(),
                RecallTarget.ChargingTarget(),
            ),
            "Installation_Alert"
                to RecallStyleRegistry(
                Function.INSTALL,
                RecallContentStyle.InstallStyle(),
                RecallTarget.VirusScanTarget(),
            ),
            "Uninstallation_Alert"
                to RecallStyleRegistry(
                Function.UNINSTALL,
                RecallContentStyle.UninstallStyle(),
                RecallTarget.UninstallTarget(),
            ),
            "WhatsApp_Cleaner"
                to RecallStyleRegistry(
                Function.WHAT_APPS_CLEAN,
                RecallContentStyle.WhatsAppStyle(),
                RecallTarget.WhatsAppTarget(),
            ),
            "TikTok_Cleaner_1"
                to RecallStyleRegistry(
                Function.TIKTOK_CLEAN,
                RecallContentStyle.TikTokStyle(),
                RecallTarget.TikTokTarget(),
            ),
            "TikTok_Cleaner_2"
                to RecallStyleRegistry(
                Function.TIKTOK_CLEAN,
                RecallContentStyle.TikTokStyle(),
                RecallTarget.TikTokTarget(),
            ),
        )
    }
}
