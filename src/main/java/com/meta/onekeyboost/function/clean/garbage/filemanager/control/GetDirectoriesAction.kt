/*
 * Refreshes the folder cache in one blocking pass. It rescans each known folder, plus the current
 * folder, through the provider's media fetcher, then rebuilds and saves entries that changed and
 * drops empty ones. Next it builds entries for folders the fetcher reports that were not yet
 * known. Per-folder detail work goes to the shared scan executor and is counted in
 * provider.atomicCounter. The method waits for that counter to reach zero, then saves the latest
 * media ids, calls onScanComplete and launches the video, audio and image scans.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.buildCacheEntry
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.buildTitle
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.deletionQueue
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getThumbnail
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.loadMedia
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.saveEntry
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.settings
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import com.meta.onekeyboost.function.clean.garbage.filemanager.utils.ExecutorHolder
import storage.KeyValueStore
import entities.CacheEntry
import logging.Timber
import prefs.PolicyPrefs
import util.FileUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetDirectoriesAction(private val provider: FileDataProvider) : (ArrayList<CacheEntry>) -> Unit {
    override fun invoke(cachedFolders: ArrayList<CacheEntry>) {
        // Throws NullPointerException if the provider has no app set.
        val context = provider.app!!

        val settings = context.settings
        val curPath = settings.currentFolder
        // A non-empty current folder gets a fresh placeholder entry ahead of the cached ones. With
        // an empty path, the cached list is used as it is.
        val folders: ArrayList<CacheEntry> = if(curPath.isNotEmpty()){
             ArrayList<CacheEntry>().apply {
                 add(
                     CacheEntry(
                         curPath,
                         "",
                         FileUtils.nameFromPath(curPath),
                         0, 0L,
                         0L, 0L,
                         context.getThumbnail(curPath), 0, "")
                 )
                 addAll(cachedFolders)
             }
        }else{
            cachedFolders
        }


        // The list is new, but its entries are the caller's objects, so the field updates below
        // also change the caller's entries.
        val copiedEntries = ArrayList<CacheEntry>()
        copiedEntries.addAll(folders)

        val dirPathsToDelete = mutableListOf<String>()

        // These collections are shared by every fetchMedia call in both loops, so results pile up
        // across folders.
        val newMedia = HashMap<String, java.util.ArrayList<Medium>>()
        val excludedPaths: MutableSet<String> = context.settings.excludedPaths

        val fileDirItems = ArrayList<Medium>()
        val folderMediaMap = HashMap<String, java.util.ArrayList<Medium>>()

        val currentFolder = settings.currentFolder
        val existingFolders = settings.cachedEntries
        // Shared by every buildCacheEntry call in this pass.
        val md5TimeSet = mutableListOf<String>()
        try {
            for (curFolder in copiedEntries) {

                val folderFlags = context.settings.folderFlags(curFolder.path)
                val fileFlags = context.settings.fileFlags(curFolder.path)

                // 由全局、文件夹和文件的标志位决定扫描选项
                val getProperFileSize = ((context.settings.globalFlags() and 8) != 0 || (folderFlags and 8) != 0
                        || (fileFlags and 4) != 0 || (fileFlags and 0x80) != 0)

                val getProperDateTaken = ((context.settings.globalFlags() and 2) != 0 || (folderFlags and 2) != 0
                        || (fileFlags and 2) != 0 || (fileFlags and 0x40) != 0)
                val curMedia: ArrayList<Medium> = provider.mediaFetcher!!.fetchMedia(
                    curFolder.path,
                    getProperFileSize,
                    getProperDateTaken,
                    true,
                    fileDirItems,
                    folderMediaMap,
                    newMedia
                )
                // Taken before any fields are copied, so the comparison below can detect changes.
                // When the media list is empty, folder is curFolder itself and is compared against
                // its own snapshot.
                var curFolderSnap = CacheEntry.snapshot(curFolder)
                val folder: CacheEntry = if (curMedia.isEmpty()) {
                    // Empty folders are queued for removal, except the current folder, which stays
                    // even when empty.
                    if (currentFolder != curFolder.path) {
                        dirPathsToDelete.add(curFolder.path)
                    }
                    curFolder
                }else{
                    context.buildCacheEntry(curFolder.path, curMedia, existingFolders, "", excludedPaths, true, md5TimeSet)
                }

                // Only entries that differ are updated, retitled, saved and sent for further
                // scanning.
                if (curFolderSnap!=folder){
                    curFolder.cover = folder.cover
                    curFolder.iconRes = folder.iconRes
                    curFolder.mediaCount = folder.mediaCount
                    curFolder.modified = folder.modified
                    curFolder.taken = folder.taken
                    curFolder.size = folder.size
                    curFolder.types = folder.types
                    // Built after iconRes and size are copied, because it reads them from
                    // curFolder.
                    curFolder.title = context.buildTitle(
                        curMedia,
                        curFolder.path,
                        curFolder.iconRes,
                        curFolder.size
                    )
                    context.saveEntry(curFolder)

                    if (!curFolder.isFinished) {
                        // The counter goes up before the task is submitted, so the wait loop below
                        // cannot pass it early.
                        val atomicInteger = provider.atomicCounter
                        val count = atomicInteger.incrementAndGet()
                        Timber.broadcaster.debug("atomicInteger Increment:%s", count)
                        if (ExecutorHolder.instance == null) {
                            synchronized(ExecutorHolder::class.java) {
                                if (ExecutorHolder.instance == null) {
                                    ExecutorHolder.instance = ExecutorHolder()
                                }
                            }
                        }
                        ExecutorHolder.instance?.scanExecutor?.execute {
                            provider.updateMediaDetails(curMedia)
                        }
                    }
                    if (!curFolder.isFinished) {
                        // The callback stores the loaded items that are not already in curMedia.
                        context.loadMedia(
                            curFolder.path,
                            GotDirectoriesCallback(provider, curMedia)
                        )
                    }
                }
            }

            if (dirPathsToDelete.isNotEmpty()) {
                // Matching is by path, so every entry with a removed path is dropped from the
                // deletion queue and from the list.
                val dirsToDelete = copiedEntries.filter { dirPathsToDelete.contains(it.path) }
                dirsToDelete.forEach { context.deletionQueue.remove(it.path) }
                copiedEntries.removeAll(dirsToDelete)
            }

        }catch (e: Exception) {
            // An exception stops the remaining known folders, but discovery of new folders, the
            // wait and the completion steps still run.
            e.printStackTrace()
        }

        val allPaths: ArrayList<String> = provider.mediaFetcher!!.folderPaths()
        // This is the same list object, so removing known paths changes the fetcher's returned
        // list itself. What remains are folders with no entry yet.
        val newPaths = allPaths
        for (folder in copiedEntries) {
            newPaths.remove(folder.path)
        }

        for (path in newPaths) {
            // New folders are fetched without the proper size or date options, and folders with no
            // media are skipped.
            val curMedia: ArrayList<Medium> = provider.mediaFetcher!!.fetchMedia(
                path,
                false,
                false,
                true,
                fileDirItems,
                folderMediaMap,
                newMedia
            )

            Timber.broadcaster.debug("newMedia:$curMedia")
            if (curMedia.isEmpty()) {
                continue
            }

            // An empty existing list is passed because the folder has no cached entry to build on.
            val parser: CacheEntry = context.buildCacheEntry(path, curMedia, ArrayList(), "", excludedPaths, true, md5TimeSet)

            copiedEntries.add(parser)

            val atomicInteger = provider.atomicCounter
            // Counted per new folder before submission, just as for changed folders above.
            val count = atomicInteger.incrementAndGet()
            Timber.broadcaster.debug("atomicInteger Increment:%s", count)

            if (ExecutorHolder.instance == null) {
                synchronized(ExecutorHolder::class.java) {
                    if (ExecutorHolder.instance == null) {
                        ExecutorHolder.instance = ExecutorHolder()
                    }
                }
            }
            ExecutorHolder.instance?.scanExecutor!!.execute {
                provider.updateDirectory(parser, path, curMedia)
            }
        }

        // 等待计数归零
        while (provider.atomicCounter.get() != 0) {
            // Polls every 100 ms and blocks this thread. Nothing in this method decrements the
            // counter, so the loop ends only when other code brings it back to zero.
            Thread.sleep(100)
        }
        // Logs whole seconds since provider.startTime; for example, 12500 ms logs as 12.
        Timber.broadcaster.debug("finish gotDirectories:${(System.currentTimeMillis()-provider.startTime)/1000}s")
        (KeyValueStore.store as PolicyPrefs).PolicyPrefsEditor().apply {
            // The ids are persisted only after the wait.
            put("last_media_id", provider.latestMediaId)
            put("last_media_date_id", provider.latestMediaDateId)
            save()
        }
        // Completion is signalled before the three type scans below start.
        provider.onScanComplete()


        Timber.broadcaster.debug("scanVideoFiles()")
        // The three scans are launched independently on ioContext and are not awaited, so they may
        // run in any order.
        GlobalScope.launch(provider.ioContext) { provider.scanVideoFiles() }

        Timber.broadcaster.debug("scanAudioFiles()")
        GlobalScope.launch(provider.ioContext) { provider.scanAudioFiles() }

        Timber.broadcaster.debug("scanImageFiles()")
        GlobalScope.launch(provider.ioContext) { provider.scanImageFiles() }
    }
}
