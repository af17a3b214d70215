/*
 * Context helpers behind the file index. The Room database singleton is reached through
 * getMediumDao and deletionQueue, and FileSettings reads scan options from SharedPreferences.
 * buildCacheEntry turns a folder's Medium list into a folder entry, which saveEntry and addFolder
 * write. loadMedia and toMedium read a folder straight from disk, and mediaType sorts files into
 * type bits by extension.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.extensions

import android.content.Context
import androidx.room.Room
import com.meta.onekeyboost.function.clean.garbage.filemanager.databases.CleanDatabase
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import com.optimize.clean.onekeyboost.R
import daos.CacheDao
import daos.MediumDao
import entities.CacheEntry
import entity.FileItem
import util.FileUtils
import java.io.File

/**
 * Double-checked: the outer read skips the lock once the database exists, and the inner one stops
 * two threads from each building one. applicationContext keeps an Activity from being held by the
 * singleton.
 */
private fun Context.database(): CleanDatabase = CleanDatabase.instance ?: synchronized(CleanDatabase::class.java) {
    CleanDatabase.instance ?: Room.databaseBuilder(applicationContext, CleanDatabase::class.java, "clean_media.db").build()
        .also { CleanDatabase.instance = it }
}

fun Context.getMediumDao(): MediumDao = database().mediumDao()

/** The folder table; removing a path drops that folder's entry. */
val Context.deletionQueue: CacheDao get() = database().cacheDao()

val Context.settings get() = FileSettings(this)

/** The index's scan options; the flags' bits 2 and 8 ask for real dates taken and file sizes. */
class FileSettings(private val context: Context) {
    private val prefs = context.getSharedPreferences("file_manager", Context.MODE_PRIVATE)
    val currentFolder: String get() = prefs.getString("current_folder", "")!!
    // This returns a copy, because the set that SharedPreferences returns must not be modified.
    val excludedPaths: MutableSet<String> get() = prefs.getStringSet("excluded_paths", emptySet())!!.toMutableSet()
    // Each read queries the table again.
    val cachedEntries: ArrayList<CacheEntry> get() = context.deletionQueue.all()
    fun globalFlags() = prefs.getInt("global_flags", 0)
    fun folderFlags(path: String) = prefs.getInt("folder_flags_$path", 0)
    fun fileFlags(path: String) = prefs.getInt("file_flags_$path", 0)
}

fun Context.getThumbnail(path: String): Int = R.drawable.ic_folder_vector

fun Context.buildTitle(media: List<Medium>, path: String, iconRes: Int, size: Long) = "${FileUtils.nameFromPath(path)} (${media.size})"

/** A folder entry from its media, leaving out excluded paths; an existing entry's cover is kept. */
fun Context.buildCacheEntry(
    path: String, media: ArrayList<Medium>, existing: ArrayList<CacheEntry>, cover: String,
    excluded: Set<String>, countSize: Boolean, md5TimeSet: MutableList<String>
): CacheEntry {
    // This is a prefix test on the whole path, so excluding /a/b drops /a/b/x.jpg and everything
    // below it.
    val kept = media.filter { m -> excluded.none { m.path.startsWith(it) } }
    // The cover is chosen in order: a non-empty stored cover for this path, then the given cover,
    // then the first kept file's path.
    val entryCover = existing.firstOrNull { it.path == path }?.cover?.ifEmpty { null } ?: cover.ifEmpty { kept.firstOrNull()?.path ?: "" }
    val iconRes = getThumbnail(path)
    // The size is summed only when countSize is set; otherwise it stays 0.
    val size = if (countSize) kept.sumOf { it.size } else 0L
    // Type bits are OR'ed, so a folder with an image (1) and a video (2) gets 3. The newest
    // modified and taken times come from the kept files, and are 0 when none are kept.
    return CacheEntry(path, entryCover, buildTitle(kept, path, iconRes, size), kept.size, kept.maxOfOrNull { it.modified } ?: 0L,
        kept.maxOfOrNull { it.taken } ?: 0L, size, iconRes, kept.fold(0) { types, m -> types or m.type }, "")
}

fun Context.saveEntry(entry: CacheEntry) = deletionQueue.insert(entry)

/** Adds an entry for the folder unless it has one. */
fun Context.addFolder(path: String) =
    deletionQueue.insertIfAbsent(CacheEntry(path, "", FileUtils.nameFromPath(path), 0, 0L, 0L, 0L, getThumbnail(path), 0, ""))

/** Hands every file now in the folder (not its subfolders) to [callback]. */
fun Context.loadMedia(path: String, callback: (ArrayList<FileItem>) -> Unit) {
    // listFiles gives null for a missing or unreadable folder, and that becomes an empty list.
    callback(ArrayList(File(path).listFiles()?.filter { it.isFile }?.map { it.toMedium() } ?: emptyList()))
}

/**
 * Both times use lastModified, because the disk gives no date taken.
 */
fun File.toMedium() = Medium(null, name, path, parent ?: "", lastModified(), lastModified(), length(), path.mediaType(), 0, false, 0, "")

/** 1 image, 2 video, 8 audio, 16 document, 32 other. */
fun String.mediaType() = when {
    isImageFile() -> 1
    isVideoFile() -> 2
    isAudioFile() -> 8
    isDocumentFile() -> 16
    else -> 32
}

/**
 * This takes the text after the last dot and lowercases it, so IMG.JPG gives jpg; a name with no
 * dot matches no list.
 */
private fun String.hasExtension(vararg extensions: String) = substringAfterLast('.', "").lowercase() in extensions
fun String.isImageFile() = hasExtension("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")
fun String.isVideoFile() = hasExtension("mp4", "mkv", "3gp", "webm", "avi", "mov")
fun String.isAudioFile() = hasExtension("mp3", "wav", "ogg", "m4a", "aac", "flac", "amr", "opus")
fun String.isDocumentFile() = hasExtension("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "rtf", "odt", "csv")
