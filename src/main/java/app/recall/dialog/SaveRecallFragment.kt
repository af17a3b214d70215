/*
 * Adds two analytics helpers shared by the save prompt fragments: one for the prompt being shown
 * and one for a click on it. Both read recallData and closeDetainment from the view model. Each
 * sends one EventLogger event only when both values and closeDetainmentEntity are present, and
 * otherwise returns without logging.
 */
package app.recall.dialog

import app.analytics.EventLogger

import com.meta.onekeyboost.function.main.me.setting.recall.RecallViewModel
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.BaseRecallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.RecallUtil

open class SaveRecallFragment : BaseRecallFragment() {

    /**
     * clickType is passed through as click_type; the other fields match reportSaveShow. An
     * exception while reading the view model is printed and nothing is logged.
     */
    fun reportSaveClick(clickType: String) {
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        viewModel?.let {
            val recallData = it.recallData.value
            val closeDetainment = it.closeDetainment.value
            // Because the lets are nested, a missing entity or missing recallData drops the event
            // with no error.
            closeDetainment?.closeDetainmentEntity?.let { detainment ->
                recallData?.let { recall ->
                    EventLogger.logEvent(
                        "event_recall_dialog_save_click",
                        mapOf(
                            "click_type" to clickType,
                            "type" to recall.type,
                            "style" to recall.style,
                            "content_group" to recall.content.group,//板块
                            "content_language" to RecallUtil.contentLanguage(),
                            "launch_style" to recall.launchStyle,
                            "dt_content_group" to detainment.contentGroup,
                            "dt_style" to detainment.dtStyle,
                            "bk_en" to !RecallUtil.isAcWhRecallEnabled(),//开关
                        )
                    )
                }
            }

        }
    }
    /**
     * Sends the same fields as reportSaveClick but without click_type. Subclasses call it from
     * onCreate, so it sees whatever the view model holds at that moment.
     */
    fun reportSaveShow() {
        val viewModel = try {
            this.viewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        viewModel?.let {
            val recallData = it.recallData.value
            val closeDetainment = it.closeDetainment.value
            closeDetainment?.closeDetainmentEntity?.let { detainment ->
                recallData?.let { recall ->
                    EventLogger.logEvent(
                        "event_recall_dialog_save_show",
                        mapOf(
                            "type" to recall.type,
                            "style" to recall.style,
                            "content_group" to recall.content.group,//板块
                            "content_language" to RecallUtil.contentLanguage(),
                            "launch_style" to recall.launchStyle,
                            "dt_content_group" to detainment.contentGroup,
                            "dt_style" to detainment.dtStyle,
                            "bk_en" to !RecallUtil.isAcWhRecallEnabled(),//开关
                        )
                    )
                }
            }

        }
    }
}
