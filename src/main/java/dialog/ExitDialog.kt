/*
 * Builds an exit dialog that promotes one of up to five features the user has not used yet. The
 * feature is picked at random, and its icon, title, description and button text fill the layout.
 * The chosen entry is kept in item, where the action button's listener and the show event can
 * reach it. The junk-clean entry embeds a size: the recorded cleaned amount if there is one,
 * otherwise the device's total memory. Cancelling is switched off in onCreate.
 */
package dialog

import app.analytics.EventLogger

import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import app.binding.BaseFunctionDialogBinding
import app.click.DialogClickListener
import app.click.DispatchingClickListener
import app.usage.FunctionUsageRecord
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.base.BaseConstants
import com.meta.onekeyboost.function.base.BaseViewModel
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.UsedPageRecordManager
import com.meta.onekeyboost.function.util.MemInfoReader
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R
import kotlin.random.Random

class ExitDialog: BaseConstants<BaseViewModel, BaseFunctionDialogBinding>() {

    override val layoutRes: Int
        get() = R.layout.dialog_exit_intercept

    override val bindVMClass: Class<BaseViewModel>
        get() = BaseViewModel::class.java

    companion object {

        /**
         * Lives in the companion, so one value is shared by every ExitDialog instance.
         */
        var isFirstShow = true
    }

    /**
     * One promoted feature: its display strings, a drawable resource id, and whereabouts, the
     * label reported with the show event.
     */
    class Item(
        @JvmField val function: Function, val title: String, val desc: String, val btn: String,
        @param:DrawableRes val icon: Int, val whereabouts: String
    ) {
        override fun toString(): String {
            return "Item(function=$function, title=$title, des=$desc, btn=$btn, icon=$icon, whereAbout=$whereabouts)"
        }

        /**
         * All six fields must match, and hashCode mixes the same six with multiplier 31, so equal
         * items always hash alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (function != other.function) return false
            if (title != other.title) return false
            if (desc != other.desc) return false
            if (btn != other.btn) return false
            if (icon != other.icon) return false
            if (whereabouts != other.whereabouts) return false

            return true
        }

        override fun hashCode(): Int {
            var result = function.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + btn.hashCode()
            // icon is already an Int resource id, so it is added as is instead of through
            // hashCode.
            result = 31 * result + icon
            result = 31 * result + whereabouts.hashCode()
            return result
        }
    }

    @JvmField
    var item: Item? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this off, a back press or an outside touch won't cancel the dialog.
        isCancelable = false
    }

    override fun initView(dialog: Dialog) {}

    override fun initEvent() {
        // context is null when the fragment is detached. Every check below then fails, so list
        // stays empty and nothing is shown.
        val ctx = context
        val list: MutableList<Item> = ArrayList()
        // A feature becomes a candidate only when UsedPageRecordManager says it is unused. The
        // order of the checks sets the order of the list but not the odds, since the pick is
        // uniform.
        if (!UsedPageRecordManager.instance.isUsed(Function.MEMORY_SPEED) && ctx != null) {
            list.add(Item(
                Function.MEMORY_SPEED,
                ctx.resources.getString(R.string.exit_dialog_phone_booster_title),
                ctx.resources.getString(R.string.exit_dialog_phone_booster_desc),
                ctx.resources.getString(R.string.exit_dialog_phone_booster_btn),
                R.drawable.ic_boost_b, "RAM Booster"
            ))
        }
        if (!UsedPageRecordManager.instance.isUsed(Function.GARBAGE_CLEAN) && ctx != null) {
            // Reads the size stored under "key_single_func_" plus the clean function's identity,
            // with 0 when nothing is stored.
            val useSize = FunctionUsageRecord.prefs(MApp.getInstance())
                .getLong("key_single_func_" + Function.GARBAGE_CLEAN.identity, 0L)
            var hintSize: String
            // Without a recorded size, the total memory size is shown instead
            if (useSize<=0){
                val mActivityManager = MApp.getInstance().getSystemService(
                    Context.ACTIVITY_SERVICE
                ) as ActivityManager
                val mi = ActivityManager.MemoryInfo()
                mActivityManager.getMemoryInfo(mi)
                val totalMemory = MemInfoReader.readValue(
                    "MemTotal"
                )
                val availableMemory = mi.totalMem
                // Keeps the larger of the MemTotal reading and ActivityManager's totalMem,
                // whatever availableMemory's name suggests. For example, readings of 3,800,000,000
                // and 4,000,000,000 give 4,000,000,000.
                val hintTotal = if (totalMemory < availableMemory) availableMemory else totalMemory
                hintSize = SizeFormatUtils.formatSizeBinary(hintTotal,false)
            }else {
                hintSize = SizeFormatUtils.formatSizeBinary(useSize,false)
            }
            list.add(
                Item(
                    Function.GARBAGE_CLEAN,
                    ctx.resources.getString(R.string.exit_dialog_phone_junk_remover_title),
                    ctx.resources.getString(R.string.exit_dialog_phone_junk_remover_desc,hintSize),
                    ctx.resources.getString(R.string.exit_dialog_phone_junk_remover_btn),
                    R.drawable.ic_clean_b, "Junk Cleaner"
                )
            )
        }
        if (!UsedPageRecordManager.instance.isUsed(Function.KILL_ANTIVIRUS) && ctx != null) {
            list.add(
                Item(
                    Function.KILL_ANTIVIRUS,
                    ctx.resources.getString(R.string.exit_dialog_phone_antivirus_title),
                    ctx.resources.getString(R.string.exit_dialog_phone_antivirus_desc),
                    ctx.resources.getString(R.string.exit_dialog_phone_antivirus_btn),
                    R.drawable.ic_virus_b, "Virus Scan"
                )
            )
        }
        if (!UsedPageRecordManager.instance.isUsed(Function.POWER_SAVING) && ctx != null) {
            list.add(
                Item(
                    Function.POWER_SAVING,
                    ctx.resources.getString(R.string.exit_dialog_phone_battery_saver_title),
                    ctx.resources.getString(R.string.exit_dialog_phone_battery_saver_desc),
                    ctx.resources.getString(R.string.exit_dialog_phone_battery_saver_btn),
                    R.drawable.ic_battery_b, "Power Saver"
                )
            )
        }
        if (!UsedPageRecordManager.instance.isUsed(Function.CPU_COOL) && ctx != null) {
            list.add(
                Item(
                    Function.CPU_COOL,
                    ctx.resources.getString(R.string.exit_dialog_phone_cpu_cooler_title),
                    ctx.resources.getString(R.string.exit_dialog_phone_cpu_cooler_desc),
                    ctx.resources.getString(R.string.exit_dialog_phone_cpu_cooler_btn),
                    R.drawable.ic_temp_s, "CPU Cooler"
                )
            )
        }

        // Uniform pick, e.g. three candidates give each a 1/3 chance. With no candidates, item
        // stays null and the views keep their layout text.
        val picked = if (list.isNotEmpty()) {
            // nextInt(size) returns 0 to size-1, so each index is a valid entry.
            list[Random.nextInt(list.size)]
        } else {
            null
        }
        if (picked != null) {
            item = picked
            binding.ivIcon.setImageResource(picked.icon)
            binding.tvTitle.text = picked.title
            binding.tvDesc.text = picked.desc
            binding.btnAction.text = picked.btn
        }


        // The action and close buttons get listener objects built from this dialog with the codes
        // 3 and 4. What each code does is decided inside those listener classes.
        binding.btnAction.setOnClickListener(DispatchingClickListener(this, 3))

        binding.btnClose.setOnClickListener(DialogClickListener(this, 4))


        // Fires on every initEvent call; whereabouts is empty when no item was picked.
        EventLogger.logEvent("event_quit_dialog_show", mapOf("whereabouts" to (item?.whereabouts?:"")))
    }

}
