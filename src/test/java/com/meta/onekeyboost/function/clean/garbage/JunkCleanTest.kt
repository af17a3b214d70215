/*
 * Robolectric tests for the junk cleaner. The first test drives the whole flow: the main screen's
 * first tile, the all-files permission dialog, the clean activity's grouped list, unchecking one
 * row, cleaning, and the result screen. The other tests call `CleanViewModel.scanJunk` and the
 * view model's toggle and clean methods directly, without any screen. The helpers write files
 * under external storage, register packages with the shadow package manager and pump the main
 * looper until a condition holds. Background work is awaited by polling, so each check runs only
 * after the posted state has arrived.
 */
package com.meta.onekeyboost.function.clean.garbage

import android.app.AppOpsManager
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.base.Function
import com.meta.onekeyboost.function.clean.garbage.libary.CleanItemType
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageInfoLevelOne
import com.meta.onekeyboost.function.main.StoMainAct
import com.meta.onekeyboost.function.result.StoResultAct
import com.optimize.clean.onekeyboost.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class JunkCleanTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * External storage root. Every test file is created under it, and `scanJunk` is pointed at it.
     */
    private val root = Environment.getExternalStorageDirectory()

    /**
     * Writes exactly `size` bytes (all 7) at `path` under `root` and creates the parent folders
     * first. It returns the `File` so a test can later check whether cleaning removed it.
     */
    private fun file(path: String, size: Int) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { 7 }) }

    /**
     * Registers an installed package with a plain label. The scan then names that package's data
     * folders by this label, such as "Game", instead of by the package name.
     */
    private fun install(pkg: String, label: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        packageName = pkg
        applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    })

    /**
     * Polls `condition`, moving the main looper 100 ms of simulated time per round and sleeping 10
     * ms of real time so background threads can progress. It fails with "timed out" after 20 s of
     * wall-clock time.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Collects the text of every `TextView` in the tree, depth first, so a test can find a label
     * anywhere in a list without knowing its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The tall window lets the list lay out every group and row as children. Both `texts()` and
     * the residue-row search below read only laid-out children.
     */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    fun junkTileScansListsAndCleansTheCheckedFiles() {
        // There is one find per group: a cache folder of an installed app (3000 bytes), a data
        // folder of a package that is not installed (2000, residual) and an APK (1000) whose
        // archive info labels it "Old Game".
        install("com.example.game", "Game")
        val cache = file("Android/data/com.example.game/cache/thumbs.bin", 3000)
        val residue = file("Android/data/com.gone.app/files/save.dat", 2000)
        val apk = file("Download/old.apk", 1000)
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = "com.old"; applicationInfo = ApplicationInfo().apply { packageName = "com.old"; nonLocalizedLabel = "Old Game" }
        })
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // All-files access starts ignored, so the tile must go through the permission dialog
        // first.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)

        // Main screen, junk tile: a new user is asked for all-files access first.
        val main = Robolectric.buildActivity(StoMainAct::class.java).setup()
        // Adapter position 0 of the function grid is the junk tile.
        main.get().requireViewById<RecyclerView>(R.id.rv_function).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { main.get().supportFragmentManager.findFragmentByTag("all_files_permission") != null }
        val dialog = main.get().supportFragmentManager.findFragmentByTag("all_files_permission") as dialog.AllFilesPermissionDialog
        // Idling lets the dialog lay out. A positive button width shows the button is really on
        // screen before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.binding.btnEnable.width > 0)
        dialog.binding.btnEnable.performClick()
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(app).nextStartedActivity.action)
        // Access is granted only after the settings intent. Pausing and resuming the main activity
        // is what moves it on to the junk screen, as the next started intent shows.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        main.pause().resume()
        val junkIntent = shadowOf(app).nextStartedActivity
        assertEquals(StoGarbageCleanAct::class.java.name, junkIntent.component!!.className)

        // Robolectric does not launch started activities itself, so the junk activity is built
        // from the captured intent.
        val junk = Robolectric.buildActivity(StoGarbageCleanAct::class.java, junkIntent).setup().get()
        // The scan is done once `GarbageCleanFragment` occupies the container.
        waitUntil { junk.supportFragmentManager.findFragmentById(R.id.fl_container) is GarbageCleanFragment }
        val shown = texts(junk.requireViewById<ExpandableListView>(R.id.expandable_view))
        // Group headers, row labels and per-row sizes must all appear in the laid-out list.
        for (text in listOf("System cache", "Residual junk", "Obsolete APKs", "Game", "com.gone.app", "Old Game", "3KB", "2KB", "1KB")) {
            assertTrue("$text in $shown", text in shown)
        }
        // The total of 3000 + 2000 + 1000 bytes is split across a number view and a unit view.
        // Joined, they read "6KB".
        assertEquals("6KB", junk.requireViewById<TextView>(R.id.tv_file_size).text.toString() + junk.requireViewById<TextView>(R.id.tv_file_type).text)

        // Uncheck the residual folder's row, then clean.
        val residueGroup = CleanItemType.UNLOAD_RESIDUE.ordinal
        // Picks the residue group's header view among the list's children and takes its inner
        // `RecyclerView` of rows. Its only row is the com.gone.app folder.
        val rows = junk.requireViewById<ExpandableListView>(R.id.expandable_view).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<GarbageGroupView>().first { it.groupIndex == residueGroup }.gridView
        }
        // Rows start checked, so this click unchecks the residual 2000 bytes, leaving 3000 + 1000
        // = 4000 selected.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(4000L, junk.viewModel.selectedSize.value)
        assertEquals(junk.getString(R.string.remove_clean, "4.0KB"), junk.requireViewById<TextView>(R.id.tv_action_but).text.toString())
        junk.requireViewById<View>(R.id.tv_action_but).performClick()
        // The activity finishes once cleaning is over and the result screen has been started.
        waitUntil { junk.isFinishing }

        assertFalse(cache.exists())
        assertFalse(apk.exists())
        // Only checked rows are deleted, so the unchecked residue file survives.
        assertTrue(residue.exists())
        assertEquals(4000L, junk.viewModel.cleanSize.value)
        val result = shadowOf(app).nextStartedActivity
        assertEquals(StoResultAct::class.java.name, result.component!!.className)
        assertEquals(Function.GARBAGE_CLEAN, result.getSerializableExtra("key_function_type"))
    }

    @Test
    fun cleanPageOutsideTheTaskScreenClosesItsHost() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CleanUpFragment()).commitNow()
        waitUntil { host.isFinishing }
    }

    @Test
    fun scanPutsEachFindInItsGroup() {
        install("com.example.game", "Game")
        file("Android/data/com.example.game/cache/a.bin", 100)
        file("Android/data/com.example.game/files/ads/b.bin", 200)
        // An empty file in an installed package's cache yields no entry: the cache group below
        // lists only "Game".
        file("Android/data/com.example.empty/cache/x", 0)
        // An obb folder of a package that is not installed is residue, named by its package name
        // because there is no label.
        file("Android/obb/com.gone.app/main.obb", 300)
        // A top-level adcache folder lands in the ad group with an empty name.
        file("adcache/c.bin", 400)
        file("DCIM/.thumbnails/t.jpg", 500)
        file("Documents/run.log", 600)
        // keep.txt matches no rule and appears in no group.
        file("Documents/keep.txt", 700)
        // The callback is a no-op; the groups are read from the return value.
        val groups = CleanViewModel.scanJunk(app, root) {}
        // Gives each group's entries as name-to-total-size pairs, in the order the scan returned
        // them.
        fun sizes(type: CleanItemType) = groups[type.ordinal].map { it.garbageInfo.extName to it.garbageInfo.totalSize }
        assertEquals(listOf("Game" to 100L), sizes(CleanItemType.CACHE_GARBAGE))
        // The Game package's files/ads folder is counted as ads, not cache, next to the unnamed
        // adcache folder.
        assertEquals(listOf("Game" to 200L, "" to 400L), sizes(CleanItemType.AD_GARBAGE))
        assertEquals(listOf("com.gone.app" to 300L), sizes(CleanItemType.UNLOAD_RESIDUE))
        assertEquals(listOf("" to 500L, "" to 600L), sizes(CleanItemType.OTHER_GARBAGE))
        // No APK was written, so the install-package group stays empty.
        assertTrue(groups[CleanItemType.INSTALL_PACKAGE.ordinal].isEmpty())
    }

    /**
     * Builds a view model without scanning: one `GarbageGroup` per row list, typed by
     * `CleanItemType` in ordinal order, with the rows set as its children.
     */
    private fun model(vararg rows: List<GarbageChildItem>) = CleanViewModel(app).apply {
        groups.value = rows.indices.map { com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup(CleanItemType.values()[it]) }
        children.value = rows.toList()
    }

    /**
     * A row whose level-one info holds one new file of `size` bytes at `path`.
     */
    private fun row(path: String, size: Int) =
        GarbageChildItem(0, null, null, GarbageInfoLevelOne(path, listOf(file(path, size))))

    @Test
    fun aGroupIsCheckedWhileAnyRowIsAndSizesFollowTheChecks() {
        val vm = model(listOf(row("a/1", 10), row("a/2", 20)), listOf(row("b/1", 40)))
        // Rows start checked. Unchecking group 0's 10-byte row leaves 20 + 40 = 60 selected out of
        // 70.
        vm.toggleChild(0, 0)
        assertEquals(60L, vm.selectedSize.value)
        assertEquals(70L, vm.totalSize.value)
        val first = vm.groups.value!![0]
        // The group stays selected while any of its rows is checked; only the 20-byte row counts
        // toward its `selectedSize`.
        assertTrue(first.selected)
        assertEquals(20L, first.selectedSize)
        // Unchecking the last row clears the group flag. The group's total stays 30, and only
        // group 1's 40 bytes remain selected.
        vm.toggleChild(0, 1)
        assertFalse(first.selected)
        assertEquals(30L, first.totalSize)
        assertEquals(40L, vm.selectedSize.value)
    }

    @Test
    fun cleaningDeletesOnlyCheckedRowsAndReportsTheFreedBytes() {
        val kept = row("c/keep.bin", 50)
        // The third row points at the directory c itself, which also holds keep.bin.
        val vm = model(listOf(row("c/gone.bin", 30), kept, GarbageChildItem(0, null, null, GarbageInfoLevelOne("d", listOf(File(root, "c"))))))
        // Unchecks keep.bin and the directory row, so only gone.bin (30 bytes) is due for
        // deletion.
        vm.toggleChild(0, 1)
        vm.toggleChild(0, 2)
        vm.cleanAllSelected()
        // Cleaning runs off the main thread. `cleanFinished` turning true marks its end.
        waitUntil { vm.cleanFinished.value == true }
        // The freed bytes count only checked rows: 30, not 80.
        assertEquals(30L, vm.cleanSize.value)
        assertFalse(File(root, "c/gone.bin").exists())
        assertTrue(kept.garbageInfo.files[0].exists())
    }
}
