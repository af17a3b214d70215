/*
 * Turns a style key plus recall data into a RemoteViews for a custom notification body.
 * createViewForStyle is the entry point: a when on the exact key picks a layout, builds it inline
 * or through a createView* helper, then writes the icon and texts from data.content, and for some
 * keys a negative-button PendingIntent or live battery, process, CPU and storage figures. The icon
 * comes from the installed app on install keys, else the passed drawable, else data.iconRes. On
 * Android 12 and later the margin and height helpers then adjust the layout.
 */
package app.notification

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Build
import android.os.Parcelable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import app.config.AlertPolicyConfig
import com.meta.onekeyboost.MApp
import com.meta.onekeyboost.function.main.me.setting.recall.fragment.InstallFragment
import com.meta.onekeyboost.function.main.me.setting.recall.manager.NotificationAlert
import com.meta.onekeyboost.function.main.me.setting.recall.manager.entity.RecallData
import com.meta.onekeyboost.function.util.MemoryMonitor
import com.meta.onekeyboost.function.util.SystemInfoUtil
import com.optimize.clean.onekeyboost.R

/** RemoteViews margin unit: dp (TypedValue.COMPLEX_UNIT_DIP). */
private const val COMPLEX_UNIT_DIP_FOR_RV = 1

/**
 * Has no fields, so one instance can serve any number of calls. What it reads comes from its
 * arguments, Build, and singletons reached through getInstance() or static calls: MApp,
 * NotificationAlert, MemoryMonitor and SystemInfoUtil.
 */
class NotificationViewFactory {
    /**
     * Returns a newly built RemoteViews for [style]. The key is matched by exact, case-sensitive
     * string equality, and any key not listed falls to the else branch and gets the 40px style1
     * layout. [alertPolicyConfig] and [clickAction] are read only by branches that wire
     * tv_negative, where they go to NotificationAlert.getNegativeIntent; other branches ignore
     * them. A non-null [drawable] replaces data.iconRes as the icon, and the charging keys set no
     * icon at all.
     */
    fun createViewForStyle(
        style: String,
        data: RecallData,
        alertPolicyConfig: AlertPolicyConfig,
        clickAction: Int,
        drawable: Drawable?
    ): RemoteViews {
        // Read once for the inline branches. The createView* helpers receive data as entity and
        // read entity.content themselves, so this local goes unused on those paths.
        val notice = data.content
        // Keys that differ only by a suffix take different paths. For example
        // "notification_160_style5" goes to createView160Style5 with no negative button, while
        // "notification_160_style5_2" takes the inline branch that adds one.
        return when (style) {
            "notification_90_style1" -> createView90Style1(data, drawable)

            "notification_90_style2" -> createView90Style2(data, drawable)

            "notification_90_style3" -> createView90Style3(data, drawable)

            "notification_90_style4" -> createView90Style4(data, drawable)

            "notification_90_style5" -> createView90Style5(data, drawable)

            "notification_90_style6" -> createView90Style6(data, drawable)

            "notification_90_style7" -> createView90Style7(data, drawable)

            "notification_90_style8" -> createView90Style8(data, drawable)

            "notification_90_style9" -> createView90Style9(data, drawable)

            "notification_40_style1" -> createView40Style1(data, drawable)

            "notification_40_style2" -> createView40Style2(data, drawable)

            "notification_40_style3" -> createView40Style3(data, drawable)

            "notification_40_style4" -> createView40Style4(data, drawable)

            "notification_40_style5" -> createView40Style5(data, drawable)

            "notification_40_style6" -> createView40Style6(data, drawable)

            "notification_40_style7" -> createView40Style7(data, drawable)

            "notification_40_style8" -> createView40Style8(data, drawable)

            "notification_40_style9" -> createView40Style9(data, drawable)

            "notification_40_styleCharging" -> createView40Charging(data)

            "notification_160_style1" -> createView160Style1(data, drawable)

            "notification_160_style2" -> createView160Style2(data, drawable)

            "notification_160_style3" -> createView160Style3(data, drawable)

            "notification_160_style4" -> createView160Style4(data, drawable)

            "notification_160_style5" -> createView160Style5(data, drawable)

            "notification_160_style6" -> createView160Style6(data, drawable)

            "notification_90_style4_2" -> {
                // The 90px "_2" keys fill the same views as createView90Style4/5/6: icon, title,
                // content and positive text. They inflate their own layouts and call no margin
                // helper, so nothing in these branches depends on the API level.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_90_common_4_2
                ).apply {
                    // setImageViewBitmap returns Unit, so the let yields a non-null Unit whenever
                    // drawable is non-null. The elvis fallback to data.iconRes therefore runs only
                    // when drawable is null. toBitmap rasterises the drawable at its intrinsic
                    // size, and that bitmap is carried inside the RemoteViews.
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                }
            }

            "notification_90_style5_2" -> {
                // Same fill as the style4_2 branch, with the 5_2 layout. Text is set by view id,
                // so each value shows only if the layout contains tv_title, tv_content or
                // tv_positive.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_90_common_5_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                }
            }

            "notification_90_style6_2" -> {
                // Same fill as the style4_2 branch, with the 6_2 layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_90_common_6_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                }
            }

            "notification_40_style4_2" -> {
                // The 40px "_2" keys put notice.title into tv_desc rather than tv_title and set no
                // content text, matching createView40Style4 to 6. They then pass the views to
                // applyDeviceHeightOverride, which changes only the root height, and only for one
                // device model on API 31 and later.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_4_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_desc, notice.title)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }

            "notification_40_style5_2" -> {
                // Same as the 40px style4_2 branch, with the 5_2 layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_5_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_desc, notice.title)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }

            "notification_40_style6_2" -> {
                // Same as the 40px style4_2 branch, with the 6_2 layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_6_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_desc, notice.title)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }

            "notification_160_style4_2" -> {
                // The 160px "_2" keys add a second button: tv_negative shows notice.negativeText
                // and gets its own click PendingIntent. No click intent is attached to tv_positive
                // in this method, and the plain createView160Style4 to 6 helpers attach none at
                // all.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_160_common_4_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    setTextViewText(R.id.tv_negative, notice.negativeText)
                    // The intent is requested on each call from data, clickAction and
                    // alertPolicyConfig.policyType. Its target is decided inside
                    // NotificationAlert, not here.
                    val negIntent = NotificationAlert.getInstance().getNegativeIntent(data, clickAction, alertPolicyConfig.policyType)
                    setOnClickPendingIntent(R.id.tv_negative, negIntent)
                }
            }

            "notification_160_style5_2" -> {
                // Same title, content and two-button setup as the style4_2 branch, with the 5_2
                // layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_160_common_5_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    setTextViewText(R.id.tv_negative, notice.negativeText)
                    val negIntent = NotificationAlert.getInstance().getNegativeIntent(data, clickAction, alertPolicyConfig.policyType)
                    setOnClickPendingIntent(R.id.tv_negative, negIntent)
                }
            }

            "notification_160_style6_2" -> {
                // Same title, content and two-button setup as the style4_2 branch, with the 6_2
                // layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_160_common_6_2
                ).apply {
                    drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    setTextViewText(R.id.tv_negative, notice.negativeText)
                    val negIntent = NotificationAlert.getInstance().getNegativeIntent(data, clickAction, alertPolicyConfig.policyType)
                    setOnClickPendingIntent(R.id.tv_negative, negIntent)
                }
            }

            "notification_90_styleCharging", "notification_90_styleCharging2", "notification_90_styleCharging3" -> {
                // The three 90px charging keys share one branch, and the key picks the layout.
                // "notification_90_styleCharging" is the remaining case and gets the base layout.
                // None of them sets an icon, so drawable and data.iconRes are ignored here.
                val rv = if (style == "notification_90_styleCharging2") {
                    RemoteViews(
                        "com.optimize.clean.onekeyboost",
                        R.layout.notification_layout_90_common_charging_2
                    )
                } else if (style == "notification_90_styleCharging3") {
                    RemoteViews(
                        "com.optimize.clean.onekeyboost",
                        R.layout.notification_layout_90_common_charging_3
                    )
                } else {
                    RemoteViews(
                        "com.optimize.clean.onekeyboost",
                        R.layout.notification_layout_90_common_charging
                    )
                }
                // Title and positive text are common to all three layouts. Only Charging3 also
                // writes tv_content and moves its margins, so the other two keep whatever text and
                // margins their XML declares.
                rv.apply {
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    if(style == "notification_90_styleCharging3") {
                        setTextViewText(R.id.tv_content, notice.content)
                        // rv and this are the same object inside apply, so the margins land on the
                        // views being returned. Below API 31 the call returns at once.
                        applyBottomMargins(rv)
                    }
                }
            }
            "notification_40_styleCharging2" -> createView40Charging2(data)
            "notification_40_styleCharging3" -> createView40Charging3(data)
            // 160px 充电通知
            "notification_160_styleCharging", "notification_160_styleCharging2" -> {
                // Both 160px charging keys use one branch, with the layout picked by the key. The
                // text and device figures are shared, and Charging2 alone adds the negative
                // button.
                val rv = RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    if (style == "notification_160_styleCharging2") R.layout.notification_layout_160_common_charging_2
                    else R.layout.notification_layout_160_common_charging
                )
                rv.apply {
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    // 运行中进程数、CPU 信息
                    val cpuText = SystemInfoUtil.getCpuUsage()
                    // The safe cast together with ?. and ?: turns a missing service or a null
                    // process list into a count of 0, which is then shown as "0".
                    val appCount = (MApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                        ?.runningAppProcesses?.size ?: 0
                    setTextViewText(R.id.tv_app_number, appCount.toString())
                    // The CPU text is placed as SystemInfoUtil returns it, with no formatting
                    // here.
                    setTextViewText(R.id.tv_cpu_number, cpuText)
                    // 当前电量（0-100）
                    val bm = MApp.getInstance().getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
                    val battery = bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
                    // A null BatteryManager yields "0". Otherwise the capacity property is shown
                    // as a bare number, and this code adds no percent sign.
                    setTextViewText(R.id.tv_battery_number, battery.toString())
                    if (style == "notification_160_styleCharging2") {
                        setTextViewText(R.id.tv_negative, notice.negativeText)
                        // Only Charging2 gets the negative text and intent. The base 160px
                        // charging layout keeps its XML state for tv_negative.
                        val negIntent = NotificationAlert.getInstance().getNegativeIntent(data, clickAction, alertPolicyConfig.policyType)
                        setOnClickPendingIntent(R.id.tv_negative, negIntent)
                    }
                }
            }
            // Install 类（40/90/160）
            "notification_90_styleInstall" -> {
                // Install keys prefer the installed app's icon when data.extra identifies a
                // package; see loadAppIcon.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_90_common_install
                ).apply {
                    setTextViewText(R.id.tv_title, notice.title)
                    // Icon priority is the app icon from loadAppIcon, then the passed drawable,
                    // then data.iconRes. Because setImageViewBitmap returns Unit, the let is
                    // non-null whenever drawable is, so iconRes is used only when both the app
                    // icon and drawable are null.
                    val pkgDrawable = loadAppIcon(data.extra)
                    if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                }
            }
            "notification_90_styleInstall2" -> createView90Install2(data, drawable)
            "notification_90_styleInstall3" -> createView90Install3(data, drawable)
            "notification_40_styleInstall" -> {
                // The 40px install keys put the title in tv_desc and use the same three-level icon
                // priority as the 90px install branch. The device height override comes last.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_install
                ).apply {
                    setTextViewText(R.id.tv_desc, notice.title)
                    // With an app icon present the bitmap is set from it. Otherwise the drawable,
                    // or failing that iconRes, fills iv_icon.
                    val pkgDrawable = loadAppIcon(data.extra)
                    pkgDrawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                    if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }
            "notification_40_styleInstall2" -> {
                // Same steps as notification_40_styleInstall, with the install_2 layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_install_2
                ).apply {
                    setTextViewText(R.id.tv_desc, notice.title)
                    val pkgDrawable = loadAppIcon(data.extra)
                    pkgDrawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                    if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }
            "notification_40_styleInstall3" -> {
                // Same steps as notification_40_styleInstall, with the install_3 layout.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_40_common_install_3
                ).apply {
                    setTextViewText(R.id.tv_desc, notice.title)
                    val pkgDrawable = loadAppIcon(data.extra)
                    pkgDrawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                    if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_positive, notice.positiveText)
                    applyDeviceHeightOverride(this)
                }
            }
            "notification_160_styleInstall" -> {
                // The 160px install keys also show storage usage from MemoryMonitor: a horizontal
                // progress bar, a percent label and a used/total text line. The icon is chosen
                // after these.
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_160_common_install
                ).apply {
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)

                    // Each size becomes its value and unit joined with no space, so a value of 12
                    // with unit "GB" reads "12GB". getStorageStat is called separately for total,
                    // used and percent, so the three figures come from three calls.
                    val totalBytes = MemoryMonitor.getStorageStat().total.size.let { "${it.value}${it.unit}" }
                    val usedBytes = MemoryMonitor.getStorageStat().used.size.let { "${it.value}${it.unit}" }
                    val usedPercent = MemoryMonitor.getStorageStat().usedPercent
                    // Max is 100 and indeterminate is false, so usedPercent is drawn on a 0 to 100
                    // scale. A value of 63 fills the bar to 63 of 100 and tv_pb reads "63%".
                    setProgressBar(R.id.pb_h, 100, usedPercent, false)
                    setTextViewText(R.id.tv_pb, "$usedPercent%")
                    val used = usedBytes
                    val total = totalBytes
                    // used goes in as the first format argument and total as the second, so the
                    // resource's placeholders receive them in that order.
                    val pattern = MApp.getInstance().resources.getString(R.string.notification_storage_used, used, total)
                    setTextViewText(R.id.tv_label_2, pattern)

                    // The icon follows the same priority as the other install branches: app icon,
                    // then drawable, then iconRes.
                    val pkgDrawable = loadAppIcon(data.extra)
                    pkgDrawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                   if(pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                }
            }
            "notification_160_styleInstall2" -> {
                RemoteViews(
                    "com.optimize.clean.onekeyboost",
                    R.layout.notification_layout_160_common_install_2
                ).apply {
                    setTextViewText(R.id.tv_title, notice.title)
                    setTextViewText(R.id.tv_content, notice.content)
                    setTextViewText(R.id.tv_positive, notice.positiveText)

                    // Same storage readout as notification_160_styleInstall. This branch also sets
                    // a tv_negative text and click intent, which that branch does not.
                    val totalBytes = MemoryMonitor.getStorageStat().total.size.let { "${it.value}${it.unit}" }
                    val usedBytes = MemoryMonitor.getStorageStat().used.size.let { "${it.value}${it.unit}" }
                    val usedPercent = MemoryMonitor.getStorageStat().usedPercent
                    setProgressBar(R.id.pb_h, 100, usedPercent, false)
                    setTextViewText(R.id.tv_pb, "$usedPercent%")
                    // The used and total strings go straight into the format call, in the same
                    // order as the other 160px install branch.
                    val pattern = MApp.getInstance().resources.getString(R.string.notification_storage_used, usedBytes, totalBytes)
                    setTextViewText(R.id.tv_label_2, pattern)

                    val pkgDrawable = loadAppIcon(data.extra)
                    pkgDrawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                   if(pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
                    else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                        ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                    setTextViewText(R.id.tv_negative, notice.negativeText)
                    // The negative intent is built from the same three inputs as in the 160px "_2"
                    // branches.
                    val negIntent = NotificationAlert.getInstance().getNegativeIntent(data, clickAction, alertPolicyConfig.policyType)
                    setOnClickPendingIntent(R.id.tv_negative, negIntent)
                }

            }
            "notification_90_style10" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_10)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_content, notice.content)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // Called after the texts. On API 31 and later it rewrites the fl_bottom
                        // and iv_icon margins and the pb_anim height, and below 31 it does
                        // nothing.
                        applyBottomMargins(this)
                    }

            "notification_90_style11" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_11)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_content, notice.content)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // style11 differs from style10 only in layout.
                        applyBottomMargins(this)
                    }

            "notification_90_style12" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_12)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_content, notice.content)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // Styles 12, 14 and 15 zero ll_margin on API 31 and later instead of
                        // adjusting fl_bottom. style14 also writes no content text.
                        applyLinearMarginReset(this)
                    }

            "notification_90_style13" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_13)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_content, notice.content)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // style13 sets its own margins rather than calling a helper. ll_margin
                        // start and end go to 0 as in applyLinearMarginReset, but its top and
                        // bottom are left alone. fl_bottom gets different values from
                        // applyBottomMargins' 8 top and 0 bottom. The guard is needed because
                        // setViewLayoutMargin exists only from API 31.
                        if (isAndroid12OrNewer()) {
                            // ll_margin: 0dp start/end
                            this.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_START, 0F, COMPLEX_UNIT_DIP_FOR_RV)
                            this.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_END, 0F, COMPLEX_UNIT_DIP_FOR_RV)
                            // fl_bottom: 6dp top, 2dp bottom
                            this.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_TOP, 6F, COMPLEX_UNIT_DIP_FOR_RV)
                            this.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_BOTTOM, 2F, COMPLEX_UNIT_DIP_FOR_RV)
                        }
                    }

            "notification_90_style14" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_14)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // Same margin reset as style12. Content text is not set for this layout.
                        applyLinearMarginReset(this)
                    }

            "notification_90_style15" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_90_common_15)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_content, notice.content)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // Same fill as style12, with the 15 layout.
                        applyLinearMarginReset(this)
                    }

            "notification_40_style10" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_40_common_10)
                    .apply {
                        // 40px style10 writes the title into tv_desc, while styles 11 to 14 write
                        // it into tv_title. The text appears only where the layout has the id that
                        // is used.
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_desc, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        applyDeviceHeightOverride(this)
                    }

            "notification_40_style11" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_40_common_11)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        // Styles 11 to 14 share this fill and differ only in layout, each ending
                        // with the device height override.
                        applyDeviceHeightOverride(this)
                    }

            "notification_40_style12" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_40_common_12)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        applyDeviceHeightOverride(this)
                    }

            "notification_40_style13" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_40_common_13)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        applyDeviceHeightOverride(this)
                    }

            "notification_40_style14" ->
                RemoteViews("com.optimize.clean.onekeyboost", R.layout.notification_layout_40_common_14)
                    .apply {
                        drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                            ?: setImageViewResource(R.id.iv_icon, data.iconRes)
                        setTextViewText(R.id.tv_title, notice.title)
                        setTextViewText(R.id.tv_positive, notice.positiveText)
                        applyDeviceHeightOverride(this)
                    }

            else -> createView40Style1(data, drawable)
        }
    }

    /** Android 12+ only: moves the bottom area and icon margins for the newer notification frame. */
    fun applyBottomMargins(rv: RemoteViews) {
        // Returns before any call below API 31, because setViewLayoutMargin and
        // setViewLayoutHeightDimen exist only from that level. Callers are 90px styles 7 to 11,
        // Charging3 and createView90Install3.
        if (!isAndroid12OrNewer()) return
        val dip = COMPLEX_UNIT_DIP_FOR_RV
        // fl_bottom: 8dp top, 0dp bottom/start/end
        rv.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_TOP, 8F, dip)
        rv.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_START, 0F, dip)
        rv.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_END, 0F, dip)
        rv.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_BOTTOM, 0F, dip)
        // iv_icon: 0dp start
        rv.setViewLayoutMargin(R.id.iv_icon, RemoteViews.MARGIN_START, 0F, dip)
         // The height comes from a dimension resource rather than a float, so it follows that
         // resource's value for the current configuration.
         rv.setViewLayoutHeightDimen(R.id.pb_anim, R.dimen.dp_52)
    }

    /** Android 12+ only: resets all ll_margin margins to 0dp. */
    fun applyLinearMarginReset(rv: RemoteViews) {
        // Uses the same API 31 guard as applyBottomMargins. Only ll_margin is touched, so
        // fl_bottom and iv_icon keep their XML margins. Called from 90px styles 12, 14 and 15.
        if (!isAndroid12OrNewer()) return
        val dip = COMPLEX_UNIT_DIP_FOR_RV
        rv.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_BOTTOM, 0F, dip)
        rv.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_TOP, 0F, dip)
        rv.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_START, 0F, dip)
        rv.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_END, 0F, dip)
    }

    /** Android 12+ (API 31). */
    fun isAndroid12OrNewer(): Boolean {
        // The margin helpers and the style13 branch gate on this. applyDeviceHeightOverride makes
        // the same comparison inline.
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S
    }

    /** Overrides the root height to 40dp on model "SM-G970U1" with Android 12+. */
    fun applyDeviceHeightOverride(rv: RemoteViews) {
        // Build.MODEL must equal the string exactly, case included. Any other model, or this model
        // below API 31, returns and keeps the layout's own height. The version check also keeps
        // setViewLayoutHeightDimen from being called below API 31.
        if ("SM-G970U1" != Build.MODEL) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        // Called from every 40px branch and helper, so each of those layouts is reached through
        // the id root.
        rv.setViewLayoutHeightDimen(R.id.root, R.dimen.dp_40)
    }

    /** Returns the installed app's icon, or null if [bundle] is not an [InstallFragment.Extra] or the app is missing. */
    fun loadAppIcon(bundle: Parcelable?): Drawable? {
        // A null bundle, or any Parcelable of another type, returns null here without touching
        // PackageManager, so the caller's fallback icon is used.
        val extra = bundle as? InstallFragment.Extra ?: return null
        val pm = MApp.getInstance().packageManager
        return try {
            // GET_META_DATA is passed as the flag. The icon is then loaded from the returned
            // ApplicationInfo through the same PackageManager.
            val info = pm.getApplicationInfo(extra.pkgName!!, PackageManager.GET_META_DATA)
            info.loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            // An uninstalled or unknown package raises NameNotFoundException, which becomes null
            // so the install branches fall back. Other exceptions are not caught here and reach
            // the caller.
            null
        }
    }

    /* --- 90px common group --- */
       fun createView90Style1(entity: RecallData, drawable: Drawable?): RemoteViews {
        // Unlike the other 90px helpers, the positive text goes to tv_click rather than
        // tv_positive. The if/else icon choice gives the same result as the let/elvis form used in
        // createViewForStyle: drawable wins when it is non-null.
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_1
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_click, notice.positiveText)
        }
    }

    /**
     * Sets the icon, title and content only; no button text is written.
     */
    fun createView90Style2(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_2
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
        }
    }

    /**
     * Sets only the icon and title.
     */
    fun createView90Style3(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_3
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
        }
    }

    /**
     * Styles 4, 5 and 6 fill the same four views and differ only in layout. None of them adjusts
     * margins.
     */
    fun createView90Style4(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_4
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }
    }

    fun createView90Style5(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_5
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }
    }

    fun createView90Style6(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_6
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }


    }

    /**
     * Same fill as styles 4 to 6, followed by applyBottomMargins for API 31 and later.
     */
    fun createView90Style7(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_7
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyBottomMargins(this)
        }
    }

    /**
     * No content text is set, and the bottom margins are applied as in style7.
     */
    fun createView90Style8(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_8
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyBottomMargins(this)
        }
    }

    /**
     * Same as style8, with the 9 layout.
     */
    fun createView90Style9(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_9
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyBottomMargins(this)
        }
    }

    /* --- 160px common group --- */
    fun createView160Style1(entity: RecallData, drawable: Drawable?): RemoteViews {
        // The 160px helpers set no negative button or intent. Those come only from the "_2" keys
        // and from the Charging2 and Install2 branches in createViewForStyle. Styles 1, 2, 4, 5
        // and 6 write title, content and positive text.
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_1
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }

    }

    fun createView160Style2(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_2
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }

    }

    /**
     * style3 sets no content text.
     */
    fun createView160Style3(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_3
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }

    }

    fun createView160Style4(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_4
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }

    }

    fun createView160Style5(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_5
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }

    }

    fun createView160Style6(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_160_common_6
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }
    }

    /* --- 40px common group --- */
    fun createView40Style1(entity: RecallData, drawable: Drawable?): RemoteViews {
        // The 40px helpers write the title into tv_desc. Styles 1 to 3 set no button text, and 4
        // to 9 add tv_positive. Each ends with applyDeviceHeightOverride, and style1 is also what
        // unmatched keys receive.
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_1
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style2(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_2
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style3(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_3
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            applyDeviceHeightOverride(this)
        }
    }

    /**
     * From style4 on, the positive text is added. Otherwise these match styles 1 to 3.
     */
    fun createView40Style4(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_4
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style5(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_5
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style6(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_6
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style7(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_7
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style8(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_8
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    fun createView40Style9(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_9
        ).apply {
            if (drawable != null) setImageViewBitmap(R.id.iv_icon, drawable.toBitmap())
            else setImageViewResource(R.id.iv_icon, entity.iconRes)

            setTextViewText(R.id.tv_desc, entity.content.title)
            setTextViewText(R.id.tv_positive, entity.content.positiveText)
            applyDeviceHeightOverride(this)
        }
    }

    /**
     * The 40px charging layouts get no icon, only title and positive text, followed by the height
     * override.
     */
    fun createView40Charging(entity: RecallData): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_charging
        ).apply {
            val notice = entity.content
            setTextViewText(R.id.tv_desc, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyDeviceHeightOverride(this)
        }
    }
    /**
     * Same as createView40Charging, with the charging_2 layout.
     */
    fun createView40Charging2(entity: RecallData): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_charging_2
        ).apply {
            val notice = entity.content
            setTextViewText(R.id.tv_desc, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyDeviceHeightOverride(this)
        }
    }
    /**
     * Same as createView40Charging, with the charging_3 layout.
     */
    fun createView40Charging3(entity: RecallData): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_40_common_charging_3
        ).apply {
            val notice = entity.content
            setTextViewText(R.id.tv_desc, notice.title)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            applyDeviceHeightOverride(this)
        }
    }
    /**
     * 90px Install2 picks the icon by app icon, then drawable, then iconRes. It writes title and
     * positive text, with no content text and no margin change.
     */
    fun createView90Install2(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_install_2
        ).apply {
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            val pkgDrawable = loadAppIcon(entity.extra)
            if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
            else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                ?: setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_positive, notice.positiveText)
        }
    }
    /**
     * Install3 adds the content text. On API 31 and later it also gets the bottom margin rewrite.
     */
    fun createView90Install3(entity: RecallData, drawable: Drawable?): RemoteViews {
        return RemoteViews(
            "com.optimize.clean.onekeyboost",
            R.layout.notification_layout_90_common_install_3
        ).apply {
            val notice = entity.content
            setTextViewText(R.id.tv_title, notice.title)
            setTextViewText(R.id.tv_content, notice.content)
            val pkgDrawable = loadAppIcon(entity.extra)
            if (pkgDrawable != null) setImageViewBitmap(R.id.iv_icon, pkgDrawable.toBitmap())
            else drawable?.let { setImageViewBitmap(R.id.iv_icon, it.toBitmap()) }
                ?: setImageViewResource(R.id.iv_icon, entity.iconRes)
            setTextViewText(R.id.tv_positive, notice.positiveText)
            // Runs after the icon and texts. The margin actions affect only layout, not the values
            // already set.
            applyBottomMargins(this)
        }
    }
}
