/*
 * Lists media from MediaStore's external files table. folderPaths gathers the distinct parent
 * folders of every indexed path, and fetchMedia then reads the direct children of one folder.
 * fetchMedia also writes its result into three lists and maps owned by the caller. A second call
 * on the same path replaces the folderMediaMap entry, while newMedia keeps only folders seen for
 * the first time.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import android.content.Context
import android.provider.MediaStore
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.mediaType
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import java.io.File

/** Reads MediaStore's file table folder by folder. */
class MediaFetcher(private val context: Context) {
    private val uri = MediaStore.Files.getContentUri("external")

    /** The parent folders of every file MediaStore knows. */
    fun folderPaths(): ArrayList<String> {
        // The LinkedHashSet drops duplicate folders and keeps them in the order the cursor
        // returned them.
        val paths = LinkedHashSet<String>()
        context.contentResolver.query(uri, arrayOf(MediaStore.Files.FileColumns.DATA), null, null, null)?.use {
            while (it.moveToNext()) it.getString(0)?.let { path -> File(path).parent?.let(paths::add) }
        }
        return ArrayList(paths)
    }

    /**
     * The files MediaStore lists directly in [path]. [properFileSize] reads sizes from the disk and
     * [properDateTaken] uses DATE_TAKEN; the result is also kept in [folderMediaMap] and [fileDirItems],
     * and in [newMedia] when the folder was not fetched before.
     */
    fun fetchMedia(
        path: String, properFileSize: Boolean, properDateTaken: Boolean, withDuration: Boolean, fileDirItems: ArrayList<Medium>,
        folderMediaMap: HashMap<String, ArrayList<Medium>>, newMedia: HashMap<String, ArrayList<Medium>>
    ): ArrayList<Medium> {
        val media = ArrayList<Medium>()
        val columns = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DURATION)
        // LIKE 'path/%' also matches files in nested subfolders, and the parent check below
        // removes those. Example: for /sdcard/DCIM, /sdcard/DCIM/Camera/a.jpg matches, but its
        // parent is /sdcard/DCIM/Camera, so it is skipped.
        context.contentResolver.query(uri, columns, "${MediaStore.Files.FileColumns.DATA} LIKE ?", arrayOf("$path/%"), null)?.use {
            while (it.moveToNext()) {
                val file = File(it.getString(0) ?: continue)
                if (file.parent != path) continue
                val size = if (properFileSize) file.length() else it.getLong(1)
                // DATE_MODIFIED is in seconds, so it is scaled to milliseconds; 5 becomes 5000.
                val modified = it.getLong(2) * 1000
                // A DATE_TAKEN of zero or less falls back to the modified time.
                val taken = if (properDateTaken && it.getLong(3) > 0) it.getLong(3) else modified
                // Entries with a size of zero or less are left out of the result.
                if (size > 0) media.add(Medium(null, file.name, file.path, path, modified, taken, size, file.path.mediaType(),
                    if (withDuration) it.getInt(4) else 0, false, 0, ""))
            }
        }
        // This must run before the put on the next line, or every path would already be in the map
        // and newMedia would stay empty.
        if (path !in folderMediaMap) newMedia[path] = media
        folderMediaMap[path] = media
        fileDirItems.addAll(media)
        return media
    }
}
