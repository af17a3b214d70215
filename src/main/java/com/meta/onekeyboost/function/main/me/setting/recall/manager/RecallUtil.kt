/*
 * Shared helpers for recall prompts. They decide which UI templates a scene may use, pick titles
 * and bodies, and read settings from the "page_recall" key-value store. They also build and log
 * the analytics for shows and clicks. The two template lists are built once by reflection over the
 * string constants of RecallConfig.UiTemplate, on first use in pickStyle, and sorted by prefix
 * into dialog and notification names. buildEventParams is the common base that both tracking
 * methods extend before logging.
 */
package com.meta.onekeyboost.function.main.me.setting.recall.manager

import app.analytics.EventLogger

import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallContentEntity
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData
import keyvalue.KeyValueStoreManager
import app.config.AlertPolicyConfig
import org.json.JSONArray
import java.util.Locale

object RecallUtil {

    /**
     * Every string constant starting with "dialog", in the order reflection returns the fields;
     * non-string fields are ignored.
     */
    private val mDialogEnableStyle: List<String> by lazy {
        val dialogEnableSt = mutableListOf<String>()
        try {
            RecallConfig.UiTemplate::class.java.declaredFields.forEach {
                // get(null) reads a static field; a non-static field makes it throw, and the catch
                // below swallows that.
                val value = it.get(null)
                if (value is String) {
                    if (value.startsWith("dialog")) {
                        dialogEnableSt.add(value)
                    } else if (!value.startsWith("notification")) {
                        // Throwing ends the forEach, so after a badly named constant the list
                        // holds only the names collected before it.
                        throw RecallConfigUiTemplateFormatException(it.name)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // rethrow only when the build tag is B0
            if (e is RecallConfigUiTemplateFormatException && "B1".uppercase(Locale.getDefault()) == "B0") {
                throw e
            }
        }
        dialogEnableSt
    }

    /**
     * Mirror of the dialog list for names starting with "notification"; the same early stop
     * applies when a constant has neither prefix.
     */
    private val mNotificationEnableStyle: List<String> by lazy {
        val notificationEnableSt = mutableListOf<String>()
        try {
            RecallConfig.UiTemplate::class.java.declaredFields.forEach {
                val value = it.get(null)
                if (value is String) {
                    if (value.startsWith("notification")) {
                        notificationEnableSt.add(value)
                    } else if (!value.startsWith("dialog")) {
                        throw RecallConfigUiTemplateFormatException(it.name)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // rethrow only when the build tag is B0
            if (e is RecallConfigUiTemplateFormatException && "B1".uppercase(Locale.getDefault()) == "B0") {
                throw e
            }
        }
        notificationEnableSt
    }

    /**
     * Returns a mutable map so callers can add their own keys before logging.
     */
    fun buildEventParams(recallData: RecallData): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["type"] = recallData.type
        params["title"] = recallData.content.title
        params["content"] = recallData.content.content
        params["style"] = recallData.style
        params["content_group"] = recallData.content.group
        params["content_language"] = contentLanguage()
        return params
    }

    /**
     * Checks the "page_recall" store first and falls back to the "GlobalAds" store when that value
     * is null or empty. The elvis operator makes the result "undefined" when the fallback read is
     * null.
     */
    fun contentLanguage(): String {
        var group = KeyValueStoreManager.getInstance(MApp.getInstance())
            .getStore("page_recall")
            .getString("recall_content_language", "")
        if (group.isNullOrEmpty()) {
            group = KeyValueStoreManager.getInstance(MApp.getInstance())
                .getStore("GlobalAds")
                .getString("recall_content_language", "undefined") ?: "undefined"
        }
        return group
    }

    /**
     * Priority is the entity's own titles, then the policy's titles, then the parser default;
     * random() is only reached on a non-empty list.
     */
    fun pickTitle(content: RecallContentEntity, config: AlertPolicyConfig): String {
        return if (!content.titles.isNullOrEmpty()) {
            content.titles.random()
        } else if (config.titles.isEmpty()) {
            RecallPolicyParser.getInstance().defaultTitle
        } else {
            config.titles.random()
        }
    }

    fun pickContent(content: RecallContentEntity, config: AlertPolicyConfig): String {
        return if (!content.contents.isNullOrEmpty()) {
            content.contents.random()
        } else if (config.contents.isEmpty()) {
            RecallPolicyParser.getInstance().defaultContent
        } else {
            config.contents.random()
        }
    }

    /**
     * Mutates origin in place, keeping its order and duplicates; for example origin [a, b, a, c]
     * with enable [a] becomes [a, a]. The result is never null despite the nullable return type.
     */
    fun <T> filterEnabled(origin: MutableList<T>, enable: List<T>): List<T>? {
        origin.retainAll(enable)
        return if (origin.isEmpty()) emptyList() else origin
    }

    /**
     * The scene's UI template for its policy mode: one of the templates configured under
     * [notificationTemplate] that the app supports (notifications of the policy's layout height
     * only), picked at random; without one, the scene's default dialog or notification.
     */
    fun pickStyle(scene: String, config: AlertPolicyConfig): String {
        val dialog = isDialogStyle(config.policyType)
        // The key is "<scene>_notification_ui_template" for dialog mode as well, so both modes
        // read the same configured list.
        val raw = KeyValueStoreManager.getInstance(MApp.getInstance()).getStore("page_recall")
            .getString(notificationTemplate(scene), null)
        // A missing value parses as an empty array, and any parse failure yields an empty list,
        // which leads to the defaults below.
        val configured = try {
            JSONArray(raw ?: "[]").let { array -> MutableList(array.length()) { array.getString(it) } }
        } catch (e: Exception) {
            mutableListOf()
        }
        // For example "56dp" becomes "56"; a value without the suffix is used unchanged.
        val height = config.layoutDp.removeSuffix("dp")
        val enabled = filterEnabled(configured, if (dialog) mDialogEnableStyle else mNotificationEnableStyle)
            ?.filter { dialog || it.startsWith("notification_${height}_") }
        if (!enabled.isNullOrEmpty()) return enabled.random()
        // Fallback when nothing configured survives: for a notification at "64dp",
        // "Charging_Alert" gives "notification_64_styleCharging", and a scene not listed here
        // gives "notification_64_style1". These fallback names are not checked against the
        // reflected lists.
        val kind = when (scene) {
            "Charging_Alert" -> "Charging"
            "Installation_Alert" -> "Install"
            else -> ""
        }
        return when {
            dialog && kind.isEmpty() -> RecallConfig.UiTemplate.STYLE_DIALOG_NORMAL_1
            dialog -> "dialog$kind"
            kind.isEmpty() -> "notification_${height}_style1"
            else -> "notification_${height}_style$kind"
        }
    }

    fun trackDialogClick(clickType: String,
                         isPop: Boolean,
                         recallData: RecallData,
                         popCount: Int,
                         planId: String) {
        val params = buildEventParams(recallData)
        params["click_type"] = clickType
        params["whereabouts"] = recallData.whereabouts
        params["from_atmc"] = isPop
        params["launch_style"] = recallData.launchStyle
        params["launch_counter"] = popCount
        // bk_en is the inverse of the stored flag, so it is false when that flag is unset.
        params["bk_en"] = !isAcWhRecallEnabled()
        params["server_p_id"] = planId

        EventLogger.logEvent("event_recall_notification_dialog_click", params)
    }

    fun trackNotificationShow(data: RecallData,
                              launchCount: Int,
                              planId: String) {
        val params = buildEventParams(data)
        params["launch_style"] = data.launchStyle
        params["launch_counter"] = launchCount
        params["bk_en"] = !isAcWhRecallEnabled()
        params["server_p_id"] = planId

        EventLogger.logEvent("event_recall_notification_dialog_show", params)
    }

    fun notificationTemplate(scene: String): String {
        // For example "Charging_Alert" gives "Charging_Alert_notification_ui_template".
        return String.format(Locale.ROOT, "%s_notification_ui_template", scene)
    }

    /**
     * Treated as enabled when the key has never been written.
     */
    fun isAcWhRecallEnabled(): Boolean {
        return KeyValueStoreManager.getInstance(MApp.getInstance())
            .getStore("page_recall")
            .getBoolean("recall_key_is_ac_wh_rl", true)
    }

    /**
     * Policy types 1 and 2 are dialogs, and 3 and 4 are notifications; any other value is neither,
     * and pickStyle then follows the notification path.
     */
    fun isDialogStyle(style: Int) = style == 1 || style == 2

    fun isNotificationStyle(style: Int) = style == 3 || style == 4

    /**
     * The message names the offending constant as RecallConfig.UiTemplate.<field>, using the
     * classes' simple names.
     */
    class RecallConfigUiTemplateFormatException(key: String) :
        IllegalArgumentException("${RecallConfig::class.java.simpleName}.${RecallConfig.UiTemplate::class.java.simpleName}.$key can't startWith dialog or notification")
}
