/*
 * Robolectric tests for the chat app's media cleaner. With the package installed, the tile opens
 * the clean activity, which scans both media folder layouts and shows the sizes in an expandable
 * list. The tests uncheck one folder, clean, and check the result tip and which files remain. A
 * test without the package checks the toast. `StoWhatsAppCleanViewModel` is also driven directly
 * to check how the group flag, totals and deletion follow the child checks.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.app.Application
import android.content.Intent
import android.app.AppOpsManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.onekeyboost.function.main.MainFunctionInfo
import com.meta.onekeyboost.function.main.StoMainAct
import org.robolectric.annotation.Config
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.FunctionResultBean
import com.meta.onekeyboost.function.result.StoResultAct
import com.meta.onekeyboost.function.util.SizeFormatUtils
import com.optimize.clean.onekeyboost.R
import model.AppLayer
import model.AppSubLayer
import model.FileItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class WhatsAppCleanTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Zero-filled file of `size` bytes under external storage, created with its parent folders.
     */
    private fun file(path: String, size: Int) =
        File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /** The main screen's tile of the function, tapped with all-files access granted. */
    private fun tapTile(function: Function): Intent? {
        val ops = app.getSystemService(AppOpsManager::class.java)
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup().get()
        val tiles = main.requireViewById<RecyclerView>(R.id.rv_function)
        val position = (tiles.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as MainFunctionInfo).function == function }
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Up to 200 rounds of running the main looper's due tasks, without advancing its clock, and
     * sleeping 20 ms. Fails after the last round.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun tileScansShowsFoldersAndCleansTheCheckedOnes() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        // The image sits in the top-level media folder and the video in the Android/media folder;
        // the scan lists both.
        val image = file("WhatsApp/Media/WhatsApp Images/a.jpg", 3000)
        val video = file("Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/b.mp4", 5000)

        val act = Robolectric.buildActivity(StoWhatsAppCleanAct::class.java, tapTile(Function.WHAT_APPS_CLEAN)).setup().get()
        var display: StoWhatsAppDisplayFragment? = null
        waitFor { display = act.supportFragmentManager.findFragmentById(R.id.fragment_container) as? StoWhatsAppDisplayFragment; display != null }

        val list = display!!.binding.expandableList
        val adapter = list.expandableListAdapter
        // Group 0 holds two children, Images and Videos.
        assertEquals(2, adapter.getChildrenCount(0))
        // Child views are built straight from the adapter with a `FrameLayout` parent, so the test
        // does not depend on the list having laid them out.
        val rows = (0..1).map { adapter.getChildView(0, it, false, null, FrameLayout(act)) }
        assertEquals("Images", rows[0].findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals(SizeFormatUtils.formatSizeBinary(3000, false), rows[0].findViewById<TextView>(R.id.tv_value)!!.text)
        assertEquals("Videos", rows[1].findViewById<TextView>(R.id.tv_title)!!.text)
        assertEquals(SizeFormatUtils.formatSizeBinary(5000, false), rows[1].findViewById<TextView>(R.id.tv_value)!!.text)

        // Unchecking Images leaves only the 5000-byte video selected, and the button shows that
        // size.
        rows[0].findViewById<android.view.View>(R.id.iv_selected)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val size = SizeFormatUtils.formatSizeBinary(5000, false)
        assertEquals(act.getString(R.string.clean_up_clean, size), display!!.binding.firstText.text)

        display!!.binding.firstText.performClick()
        var result: Intent? = null
        waitFor { result = shadowOf(app).nextStartedActivity; result != null }
        assertEquals(StoResultAct::class.java.name, result!!.component!!.className)
        assertEquals(Function.WHAT_APPS_CLEAN, result!!.getSerializableExtra("key_function_type"))
        val tips = result!!.getParcelableArrayListExtra<FunctionResultBean>("key_function_sub_des_array")!!
        // The first result tip names the freed size: the video's 5000 bytes.
        assertEquals(act.getString(R.string.result_whatsapp_clean_tip, size), tips[0].title)
        assertTrue(image.exists())
        assertFalse(video.exists())
    }

    @Test
    fun withoutWhatsAppTheTileOnlyShowsItsToast() {
        // Without the package nothing is started; only the toast is shown.
        assertNull(tapTile(Function.WHAT_APPS_CLEAN))
        assertEquals(app.getString(R.string.has_installed_whatsapp_hint), ShadowToast.getTextOfLatestToast())
    }

    /**
     * One images sub-layer per size, each holding a single file at /x. The idle lets the view
     * model's posted values arrive.
     */
    private fun model(vararg sizes: Long) = StoWhatsAppCleanViewModel().apply {
        applyScanResult(sizes.map { AppSubLayer(R.string.whatsapp_layer_images, mutableListOf(FileItem("/x", it))) }, 0)
        onScanFinished()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun groupFlagMeansAllChildrenCheckedAndTotalFollowsTheChecks() {
        val vm = model(100, 20)
        // Both children start checked (total 120). Unchecking the 100-byte one clears the group
        // flag and leaves 20.
        vm.setChildSelected(0, 0, false)
        assertFalse(vm.data[0].selected)
        assertEquals(20L, vm.totalSizeLiveData.value)
        // Rechecking restores the flag and the 120 total. `scannedSize` stays 120 throughout.
        vm.setChildSelected(0, 0, true)
        assertTrue(vm.data[0].selected)
        assertEquals(120L, vm.totalSizeLiveData.value)
        assertEquals(120L, vm.scannedSize)
    }

    @Test
    fun checkedChildrenOfAPartlyCheckedGroupAreDeleted() {
        val kept = File.createTempFile("kept", ".jpg")
        val gone = File.createTempFile("gone", ".jpg")
        val vm = StoWhatsAppCleanViewModel()
        // The group flag is false and only the video child is checked, yet `cleanWhatsAppFiles`
        // still deletes that child's file.
        vm.data.add(AppLayer(R.string.whatsapp_layer_media, mutableListOf(
            AppSubLayer(R.string.whatsapp_layer_images, mutableListOf(FileItem(kept.path, 1))).apply { selected = false },
            AppSubLayer(R.string.whatsapp_layer_video, mutableListOf(FileItem(gone.path, 1))),
        )).apply { selected = false })
        cleanWhatsAppFiles(vm)
        assertTrue(kept.exists())
        assertFalse(gone.exists())
    }
}
