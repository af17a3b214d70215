/*
 * Drives the junk-clean screen. startScan walks the shared storage on an IO thread while the media
 * index looks for APK files. It then publishes, on the main thread, one GarbageGroup per
 * CleanItemType with the rows found for it, and moves stateEvent from scanning to scanned.
 * toggleChild flips a row's check and recount brings sizes and group checks in line.
 * cleanAllSelected deletes the checked rows' files off the main thread and posts the freed bytes
 * with the cleaned state.
 */
package com.meta.onekeyboost.function.clean.garbage

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.meta.onekeyboost.function.clean.garbage.filemanager.control.FileDataProvider
import com.meta.onekeyboost.function.clean.garbage.libary.AppGarbageNameType
import com.meta.onekeyboost.function.clean.garbage.libary.CleanItemType
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageChildItem
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageGroup
import com.meta.onekeyboost.function.clean.garbage.libary.GarbageInfoLevelOne
import com.optimize.clean.onekeyboost.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** The junk clean: scans the shared storage into five groups, keeps the checks, deletes what is checked. */
class CleanViewModel(application: Application) : AndroidViewModel(application) {
    /** STATE_SCANNING, STATE_SCANNED, STATE_CLEANING, STATE_CLEANED. */
    @JvmField val stateEvent = MutableLiveData<Int>()
    /** The folder being scanned. */
    @JvmField val scanPath = MutableLiveData<String>()
    /** Set when the groups are ready. */
    @JvmField val scanResult = MutableLiveData<Boolean>()
    @JvmField val totalSize = MutableLiveData(0L)
    @JvmField val selectedSize = MutableLiveData(0L)
    /** Bytes the clean freed. */
    @JvmField val cleanSize = MutableLiveData(0L)
    @JvmField val cleanFinished = MutableLiveData<Boolean>()
    val groups = MutableLiveData<List<GarbageGroup>>()
    /** The rows of each group, in the groups' order. */
    @JvmField val children = MutableLiveData<List<List<GarbageChildItem>>>()

    /** Scans on an IO thread; the obsolete APKs come from the media index's APK search. */
    fun startScan() {
        stateEvent.value = STATE_SCANNING
        val app = getApplication<Application>()
        val provider = FileDataProvider.instance
        // The current list is kept so the observer can skip LiveData's immediate replay of it and
        // wait for the list this scan asks for.
        val previous = provider.apkFiles.value
        val apks = CompletableDeferred<List<File>>()
        val apkObserver = Observer<List<File>> { if (it !== previous) apks.complete(it) }
        // The observer is registered before the load starts so the fresh list cannot be posted
        // before anyone listens; a later post is ignored because the deferred completes only once.
        provider.apkFiles.observeForever(apkObserver)
        provider.loadApkFiles(app)
        viewModelScope.launch(Dispatchers.IO) {
            val found = scanJunk(app, Environment.getExternalStorageDirectory()) { scanPath.postValue(it) }
            // The IO coroutine suspends here until the APK list arrives; the list is indexed by
            // ordinal, like the groups.
            found[CleanItemType.INSTALL_PACKAGE.ordinal].addAll(apks.await().map { apkItem(app, it) })
            // LiveData's setValue and removeObserver must run on the main thread.
            withContext(Dispatchers.Main) {
                provider.apkFiles.removeObserver(apkObserver)
                groups.value = CleanItemType.values().map { GarbageGroup(it) }
                children.value = found
                // Runs before STATE_SCANNED so the sizes are in place when observers react to the
                // state.
                recount()
                stateEvent.value = STATE_SCANNED
                scanResult.value = true
            }
        }
    }

    fun toggleChild(group: Int, child: Int) {
        // Throws if called before a scan has published children; group and child are indexes into
        // that list.
        val item = children.value!![group][child]
        item.selected = !item.selected
        recount()
    }

    /** Group sizes and checks follow the rows: a group is checked while any of its rows is. */
    private fun recount() {
        val groupList = groups.value ?: return
        val rows = children.value ?: return
        var total = 0L
        var selected = 0L
        groupList.forEachIndexed { i, group ->
            group.totalSize = rows[i].sumOf { it.garbageInfo.totalSize }
            // Example: a group with a checked 10 MB row and an unchecked 5 MB row gets totalSize
            // 15 MB, selectedSize 10 MB and selected true.
            group.selectedSize = rows[i].filter { it.selected }.sumOf { it.garbageInfo.totalSize }
            group.selected = rows[i].any { it.selected }
            total += group.totalSize
            selected += group.selectedSize
        }
        totalSize.value = total
        selectedSize.value = selected
    }

    /** Deletes the checked rows' files on an IO thread, then reports the bytes freed. */
    fun cleanAllSelected() {
        stateEvent.value = STATE_CLEANING
        // Taken on the main thread before the job starts, so checks changed during the clean do
        // not alter what is deleted.
        val rows = children.value.orEmpty().flatten().filter { it.selected }
        viewModelScope.launch(Dispatchers.IO) {
            val freed = rows.sumOf { row -> row.garbageInfo.files.sumOf { deleteAll(it) } }
            cleanSize.postValue(freed)
            cleanFinished.postValue(true)
            stateEvent.postValue(STATE_CLEANED)
        }
    }

    companion object {
        const val STATE_SCANNING = 1
        const val STATE_SCANNED = 2
        const val STATE_CLEANING = 3
        const val STATE_CLEANED = 4

        /** Folder names that advertising SDKs leave their downloads in. */
        private val AD_FOLDERS = setOf("ads", "adcache", ".adcache", "ad_cache", "admob", "unityads", "applovin", "mbridge", "pangle", "vungle_cache")
        private val JUNK_EXTENSIONS = setOf("log", "tmp", "temp")

        /**
         * Finds the junk under [root], one row list per [CleanItemType] (the APK list left empty):
         * the cache folders of installed apps in Android/data, advertising folders (at the top and in
         * apps' files folders), the Android/data and Android/obb folders of packages no longer
         * installed, and as other junk the thumbnail cache and the log and temporary files.
         */
        @JvmStatic
        fun scanJunk(context: Context, root: File, onPath: (String) -> Unit): List<MutableList<GarbageChildItem>> {
            val pm = context.packageManager
            val groups = CleanItemType.values().map { mutableListOf<GarbageChildItem>() }
            fun add(type: CleanItemType, item: GarbageChildItem) {
                // Rows whose totalSize is 0 are dropped, so empty folders never show up.
                if (item.garbageInfo.totalSize > 0) groups[type.ordinal].add(item)
            }
            // A missing or unreadable folder lists as null and is treated as empty; a package with
            // both a data and an obb folder may yield two rows.
            val appFolders = listOf("data", "obb").flatMap { File(root, "Android/$it").listFiles()?.toList().orEmpty() }
            for (folder in appFolders.filter { it.isDirectory }.sortedBy { it.name }) {
                onPath(folder.path)
                val pkg = folder.name
                // A package the PackageManager does not know is taken as uninstalled, and its
                // whole folder becomes one residue row.
                val app = try { pm.getApplicationInfo(pkg, 0) } catch (e: PackageManager.NameNotFoundException) { null }
                if (app == null) {
                    add(CleanItemType.UNLOAD_RESIDUE, GarbageChildItem(R.mipmap.ic_rubbishclean_uninstall, null,
                        AppGarbageNameType.APK_NAME, GarbageInfoLevelOne(pkg, listOf(folder))))
                    continue
                }
                val label = pm.getApplicationLabel(app).toString()
                val icon = pm.getApplicationIcon(app)
                // The cache folder's contents, not the folder itself, form the row, so deleting
                // them leaves the folder in place.
                File(folder, "cache").listFiles()?.let {
                    add(CleanItemType.CACHE_GARBAGE, GarbageChildItem(R.mipmap.ic_rubbishclean_cache, icon,
                        AppGarbageNameType.APK_NAME, GarbageInfoLevelOne(label, it.toList())))
                }
                File(folder, "files").listFiles { f -> f.isDirectory && f.name.lowercase() in AD_FOLDERS }?.let {
                    add(CleanItemType.AD_GARBAGE, GarbageChildItem(R.mipmap.ic_rubbishclean_ad, icon,
                        AppGarbageNameType.ADVERTISING_FOR, GarbageInfoLevelOne(label, it.toList())))
                }
            }
            // Only folders directly under the root are checked here; nested advertising folders
            // are found only inside apps' files folders.
            root.listFiles { f -> f.isDirectory && f.name.lowercase() in AD_FOLDERS }?.let {
                add(CleanItemType.AD_GARBAGE, GarbageChildItem(R.mipmap.ic_rubbishclean_ad, null,
                    AppGarbageNameType.OTHER_ADVERTISING_RUBBISH, GarbageInfoLevelOne("", it.toList())))
            }
            File(root, "DCIM/.thumbnails").listFiles()?.let {
                add(CleanItemType.OTHER_GARBAGE, GarbageChildItem(R.mipmap.ic_rubbishclean_cache, null,
                    AppGarbageNameType.SYSTEM_CACHE, GarbageInfoLevelOne("", it.toList())))
            }
            // Returning false for root/Android keeps the walk out of the folders already handled
            // above, and each entered folder is reported to onPath.
            val junkFiles = root.walkTopDown().onEnter { onPath(it.path); it != File(root, "Android") }
                .filter { it.isFile && it.extension.lowercase() in JUNK_EXTENSIONS }.toList()
            add(CleanItemType.OTHER_GARBAGE, GarbageChildItem(R.mipmap.ic_rubbishclean_cache, null,
                AppGarbageNameType.SYSTEM_GARBAGE, GarbageInfoLevelOne("", junkFiles)))
            return groups
        }

        /** An obsolete-APK row: the title is the label read from the archive at its path. */
        fun apkItem(context: Context, apk: File): GarbageChildItem {
            // Null when the archive cannot be parsed, in which case the row gets no icon.
            val info = context.packageManager.getPackageArchiveInfo(apk.path, 0)?.applicationInfo
            // Pointing both source paths at the archive lets the PackageManager load the icon from
            // the uninstalled file.
            val icon = info?.let { it.sourceDir = apk.path; it.publicSourceDir = apk.path; context.packageManager.getApplicationIcon(it) }
            return GarbageChildItem(R.mipmap.ic_rubbishclean_apk, icon, AppGarbageNameType.APP_NAME, GarbageInfoLevelOne(apk.path, listOf(apk)))
        }

        /** Deletes a file or a folder with everything in it; returns the bytes of the files deleted. */
        fun deleteAll(file: File): Long {
            // A folder sums its children; a plain file, whose listFiles is null, counts its
            // length; anything else counts 0.
            val freed = file.listFiles()?.sumOf { deleteAll(it) } ?: if (file.isFile) file.length() else 0L
            // A file's bytes count only if it was deleted, while a folder returns its children's
            // sum even if it stays. Example: files of 100 and 200 bytes where the second cannot be
            // deleted give 100.
            return if (file.delete() || !file.isFile) freed else 0L
        }
    }
}
