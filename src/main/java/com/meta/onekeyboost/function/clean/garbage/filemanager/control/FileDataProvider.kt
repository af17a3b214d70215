/*
 * Keeps one shared media index and the category lists built from it. load and loadApkFiles set the
 * application context and then work off the caller's thread. A rescan walks folders with
 * scanFolder, counting unfinished folder jobs on atomicCounter. onScanFinished waits for that
 * count to reach zero, stamps lastScanEnd and queues one loader per list, so the lists arrive
 * independently and in no fixed order.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.addFolder
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.deletionQueue
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.saveEntry
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.toMedium
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import com.meta.onekeyboost.function.clean.garbage.filemanager.utils.ExecutorHolder
import entities.CacheEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * The media index: MediaStore's files and the files under <storage>/Android and <storage>/Download in
 * a Room table, rescanned only when MediaStore's newest id or date id changed, and the lists below
 * posted from it.
 */
class FileDataProvider {
    /**
     * Set by load or loadApkFiles; any method that reaches app throws if neither has run.
     */
    lateinit var app: Context
    var mediaFetcher: MediaFetcher? = null
    /** Folder jobs still running; a scan waits until it is back at zero. */
    val atomicCounter = AtomicInteger()
    var startTime = 0L
    var latestMediaId = 0L
    var latestMediaDateId = 0L
    val ioContext: CoroutineContext = Dispatchers.IO

    val videos = MutableLiveData<List<Medium>>()
    val photoFiles = MutableLiveData<List<Medium>>()
    val audioFiles = MutableLiveData<List<Medium>>()
    val documentFiles = MutableLiveData<List<Medium>>()
    val downloadFiles = MutableLiveData<List<Medium>>()
    val bigDataFiles = MutableLiveData<List<Medium>>()
    val smallPhotoFiles = MutableLiveData<List<Medium>>()
    /** Groups of files with the same content. */
    val duplicateFiles = MutableLiveData<List<List<Medium>>>()
    val apkFiles = MutableLiveData<List<File>>()

    private fun attach(context: Context) {
        app = context.applicationContext
        // The application context keeps this long-lived singleton from holding an Activity; the
        // fetcher is made only once.
        if (mediaFetcher == null) mediaFetcher = MediaFetcher(app)
    }

    /** Brings the index up to date, then posts every list. */
    fun load(context: Context) {
        attach(context)
        GlobalScope.launch(ioContext) {
            startTime = System.currentTimeMillis()
            // Example: before is 1000 and a rescan ends at 1500 while this runs; lastScanEnd is
            // then 1500, and the stored lists are not posted a second time.
            val before = startTime
            setupLatestMediaId()
            // A rescan posts the lists when it ends; without one they come from the stored index.
            if (lastScanEnd < before) postLists()
        }
    }

    /** Looks for APK files on the storage; their list comes in [apkFiles]. */
    fun loadApkFiles(context: Context) {
        attach(context)
        ExecutorHolder.get().fileExecutor.execute { LoadApkFileDataAction(this)() }
    }

    /**
     * Volatile because onScanFinished writes it on a scan thread while load reads it in its IO
     * coroutine.
     */
    @Volatile
    private var lastScanEnd = 0L

    fun getDirectories() = GetDirectoriesAction(this)(app.deletionQueue.all())

    /** Called once the folders are stored: indexes every file MediaStore lists. */
    fun onScanComplete() = scanMediaAllFiles()

    /** Adds the Download and Android folders' files, then posts the lists. */
    fun onScanFinished() {
        ScanDownloadFile(this)()
        // The count taken here is held for the Android folder walk, so the wait below cannot see
        // zero before that walk is under way.
        atomicCounter.incrementAndGet()
        scanAndroidPath(atomicCounter)
        // Blocks this thread, polling every 20 ms, until the counter is back at zero.
        while (atomicCounter.get() != 0) Thread.sleep(20)
        lastScanEnd = System.currentTimeMillis()
        postLists()
    }

    fun postLists() {
        val actions = listOf(LoadVideoFile(this), LoadPhotoFileAction(this), LoadAudioFileAction(this), LoadDocumentFileAction(this),
            LoadDownloadFileAction(this), LoadBigDataFileAction(this), LoadSmallPhotosFileAction(this),
            LoadDuplicateMd5MediasAction(this), LoadApkFileDataAction(this))
        actions.forEach { action -> ExecutorHolder.get().fileExecutor.execute { action() } }
    }

    /** Indexes the files of [directory]; subfolders are counted on [count] and scanned in parallel, or in turn without it. */
    fun scanFolder(directory: File, count: AtomicInteger?) {
        val media = ArrayList<Medium>()
        // An unreadable folder, whose listFiles is null, is left out; empty files are never
        // indexed.
        for (child in directory.listFiles() ?: return) {
            if (child.isDirectory) {
                // Each subfolder is counted before it is queued, so the counter never reads zero
                // while work is still queued.
                if (count == null) scanFolder(child, null) else {
                    count.incrementAndGet()
                    ExecutorHolder.get().scanExecutor.execute { scanDirectoryItem(child, count) }
                }
            } else if (child.length() > 0) media.add(child.toMedium())
        }
        // Only folders holding at least one non-empty file are stored and registered.
        if (media.isNotEmpty()) {
            addMedia(media)
            app.addFolder(directory.path)
        }
    }

    fun updateMediaDetails(media: ArrayList<Medium>) {
        addMedia(media)
        // Each decrement balances one counted folder job; this is how onScanFinished's wait ends.
        atomicCounter.decrementAndGet()
    }

    fun updateDirectory(entry: CacheEntry, path: String, media: ArrayList<Medium>) {
        app.saveEntry(entry.apply { isFinished = true })
        addMedia(media)
        atomicCounter.decrementAndGet()
    }

    fun addMedia(media: List<Medium>) = app.getMediumDao().replaceMedia(*media.toTypedArray())

    fun addMedium(medium: Medium) = app.getMediumDao().replaceMedia(medium)

    fun postApkFiles(files: List<*>) = apkFiles.postValue(files.filterIsInstance<File>())

    fun toDuplicateGroups(groups: Map<String, ArrayList<Medium>>): List<List<Medium>> = groups.values.map { it.sortedBy(Medium::path) }

    companion object {
        /**
         * Created on first access; Kotlin's lazy is synchronized by default, so all callers share
         * one instance.
         */
        @JvmStatic
        val instance by lazy { FileDataProvider() }
    }
}
