/*
 * Robolectric tests for the short-video cache cleaner. Files with a media header are written under
 * an installed package's cache folder, and the main screen tile opens the clean activity. The
 * tests check the listed count, deselecting one item, the select-all toggle, deleting only the
 * selected files, and `isVideo` on header, text and missing files. The helpers pump the main
 * looper and poll, because listing and cleaning finish asynchronously.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.app.Application
import android.app.AppOpsManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.onekeyboost.function.main.MainFunctionInfo
import com.meta.onekeyboost.function.main.StoMainAct
import org.robolectric.annotation.Config
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TikTokCleanTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * A file in the package's cache/video folder whose header bytes are followed by 64 zero bytes.
     * The header alone is what `isVideo` accepts, as the last test shows.
     */
    private fun video(name: String) = File(Environment.getExternalStorageDirectory(), "Android/data/com.zhiliaoapp.musically/cache/video/$name")
        .apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypmp42".toByteArray() + ByteArray(64)) }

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
     * Up to 200 rounds, each moving the main looper 100 ms of simulated time and sleeping 20 ms.
     * Returns as soon as `done` holds, and fails after the last round.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * Opens the clean activity from the tile and waits until the display fragment fills the
     * container and has a view, so its binding can be read.
     */
    private fun openList(): TikTokDisplayFragment {
        val act = Robolectric.buildActivity(StoTikTokCleanActivity::class.java, tapTile(Function.TIKTOK_CLEAN)).setup().get()
        var display: TikTokDisplayFragment? = null
        waitFor { display = act.supportFragmentManager.findFragmentById(R.id.fl_container) as? TikTokDisplayFragment; display?.view != null }
        return display!!
    }

    @Test
    fun tileListsCachedVideosAndCleansTheSelectedOnes() {
        // With this package installed, the tile opens the cleaner.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.zhiliaoapp.musically" })
        val files = listOf(video("a"), video("b"), video("c"))
        val display = openList()
        val binding = display.binding!!
        // All three cached files are listed and start selected, so the button counts 3.
        assertEquals("3", binding.countView.text)
        assertEquals(app.getString(R.string.tik_tok_clear_video, 3), binding.tvClean.text)

        val kept = display.adapter.getItem(0) as videos.TikTokVideoItem
        // Clicking item 0 through the adapter's own listener deselects it, dropping the count to
        // 2.
        display.adapter.getOnItemClickListener()!!.onItemClick(display.adapter, binding.rvList, 0)
        assertEquals(app.getString(R.string.tik_tok_clear_video, 2), binding.tvClean.text)

        binding.tvClean.performClick()
        var result: Intent? = null
        waitFor { result = shadowOf(app).nextStartedActivity; result != null }
        assertEquals(StoResultAct::class.java.name, result!!.component!!.className)
        assertEquals(Function.TIKTOK_CLEAN, result!!.getSerializableExtra("key_function_type"))
        // Only the deselected item's file remains; the two selected ones are deleted.
        assertEquals(listOf(kept.file), files.filter { it.exists() })
    }

    @Test
    fun withNeitherAppTheTileOpensNothing() {
        // With no matching package installed, tapping the tile starts nothing.
        assertNull(tapTile(Function.TIKTOK_CLEAN))
    }

    @Test
    fun selectAllTogglesTheSelectionAndTheButtonFollowsTheCount() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.ss.android.ugc.trill" })
        // A header-only file directly in this package's cache folder still counts as a video.
        File(Environment.getExternalStorageDirectory(), "Android/data/com.ss.android.ugc.trill/cache/v1")
            .apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypisom".toByteArray()) }
        val display = openList()
        val binding = display.binding!!
        // Everything starts selected, so the first tap clears the selection. The button is then
        // disabled at alpha 0.5, and the select-all icon is unselected.
        binding.llContainer.performClick()
        assertTrue(display.adapter.selectedItems.isEmpty())
        assertFalse(binding.tvClean.isEnabled)
        assertEquals(0.5f, binding.tvClean.alpha)
        assertFalse(binding.ivSelected.isSelected)
        // The second tap selects the single item again and re-enables the button.
        binding.llContainer.performClick()
        assertEquals(1, display.adapter.selectedItems.size)
        assertTrue(binding.tvClean.isEnabled)
    }

    @Test
    fun onlyFilesWithAnIsoMediaHeaderCountAsVideos() {
        val text = File.createTempFile("note", "").apply { writeText("just some text here") }
        val mp4 = File.createTempFile("clip", "").apply { writeBytes(byteArrayOf(0, 0, 0, 32) + "ftypmp42".toByteArray()) }
        assertFalse(TikTokCleanManager.isVideo(text))
        assertTrue(TikTokCleanManager.isVideo(mp4))
        // A missing file returns false rather than throwing.
        assertFalse(TikTokCleanManager.isVideo(File("/nope")))
    }
}
