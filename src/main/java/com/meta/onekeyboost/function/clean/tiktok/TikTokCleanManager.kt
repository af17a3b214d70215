/*
 * A single worker thread runs scans and deletes one at a time, so a delete queued after a scan
 * starts only once the scan ends. Results go back to the main looper for listeners held in
 * copy-on-write lists, which may be added or removed during notification.
 */
package com.meta.onekeyboost.function.clean.tiktok

import android.os.Environment
import android.os.Handler
import android.os.Looper
import videos.TikTokVideoItem
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Finds the video files that TikTok (com.ss.android.ugc.trill, com.zhiliaoapp.musically) caches
 * under Android/data/<package> on external storage, and deletes the chosen ones. Work runs on one
 * background thread; listeners are called on the main thread.
 */
class TikTokCleanManager {

    interface ScanListener {
        fun onFinish(data: List<TikTokVideoItem>)
        fun onProgress(item: TikTokVideoItem)
    }

    interface DeleteListener {
        fun onFinish()
    }

    @JvmField
    val scanListeners = CopyOnWriteArrayList<ScanListener>()

    @JvmField
    val deleteListeners = CopyOnWriteArrayList<DeleteListener>()

    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun scan() {
        worker.execute {
            val found = ArrayList<TikTokVideoItem>()
            for (pkg in PACKAGES) {
                // A missing folder passes no files through the isFile filter.
                File(Environment.getExternalStorageDirectory(), "Android/data/$pkg").walkTopDown()
                    .filter { it.isFile && isVideo(it) }
                    .forEach { file ->
                        val item = TikTokVideoItem(file, file.name)
                        found.add(item)
                        // Each find is posted as soon as it is made, so onProgress calls arrive in
                        // scan order and before onFinish.
                        main.post { scanListeners.forEach { it.onProgress(item) } }
                    }
            }
            // onFinish gets the list the worker built; the worker no longer changes it after this
            // post.
            main.post { scanListeners.forEach { it.onFinish(found) } }
        }
    }

    fun delete(items: List<TikTokVideoItem>) {
        worker.execute {
            // The result of delete is ignored, so a file that stays still leads to onFinish.
            items.forEach { it.file.delete() }
            main.post { deleteListeners.forEach { it.onFinish() } }
        }
    }

    companion object {
        private val PACKAGES = listOf("com.ss.android.ugc.trill", "com.zhiliaoapp.musically")
        /**
         * lazy creates one shared manager on first use.
         */
        private val shared by lazy { TikTokCleanManager() }

        fun getInstance() = shared

        /** The cache keeps MP4 data without a file extension: an ISO media file has "ftyp" at byte 4. */
        fun isVideo(file: File): Boolean = try {
            val head = ByteArray(8)
            // A short read of fewer than 8 bytes counts as not a video. An MP4 header with ftyp at
            // bytes 4 to 7 passes.
            file.inputStream().use { it.read(head) } == 8 && String(head, 4, 4, Charsets.US_ASCII) == "ftyp"
        } catch (e: Exception) {
            // Files that cannot be opened or read count as not videos.
            false
        }
    }
}
