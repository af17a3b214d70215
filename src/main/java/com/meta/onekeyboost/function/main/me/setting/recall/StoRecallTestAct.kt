/*
 * Lays out a scrolling column of buttons, one per recall scene, each labelled with the scene's
 * name. Each button is wired to a shared click-listener class, with an integer picking the case.
 * Buttons appear top to bottom in the order the list declares them.
 */
package com.meta.onekeyboost.function.main.me.setting.recall

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import app.click.DialogClickListener
import app.click.SettingsClickListener
import com.meta.onekeyboost.function.antivirus.AntiVirusClickListener
import com.meta.onekeyboost.function.antivirus.VirusCleanClickListener
import com.meta.onekeyboost.function.base.FunctionBaseActivity

/** Test screen (behind the settings screen's channel check): one button per recall alert. */
class StoRecallTestAct : FunctionBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each listener class is reused with a number picking the case, so one class serves two
        // scenes; for example, RamTikTokAlertClickListener 0 and 1.
        val buttons = listOf<Pair<String, View.OnClickListener>>(
            "RAM_Usage_Alert" to RamTikTokAlertClickListener(this, 0),
            "TikTok_Cleaner_2" to RamTikTokAlertClickListener(this, 1),
            "CPU_Temperature_Alert" to CpuWhatsAppAlertClickListener(this, 0),
            "WhatsApp_Cleaner" to CpuWhatsAppAlertClickListener(this, 1),
            "Junk_File_Reminder" to JunkAntivirusAlertClickListener(this, 0),
            "Antivirus_Alert" to JunkAntivirusAlertClickListener(this, 1),
            "Low_Battery_Alert" to DialogClickListener(this, 6),
            "Charging_Alert" to SettingsClickListener(this, 8),
            "Installation_Alert" to AntiVirusClickListener(this, 7),
            "Uninstallation_Alert" to VirusCleanClickListener(this, 5),
        )
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        buttons.forEach { (scene, listener) ->
            list.addView(Button(this).apply {
                text = scene
                // Keeps labels as written, such as RAM_Usage_Alert, instead of upper-casing them.
                isAllCaps = false
                setOnClickListener(listener)
            })
        }
        // A ScrollView holds a single child, hence the LinearLayout wrapped inside it.
        setContentView(ScrollView(this).apply { addView(list) })
    }

}
