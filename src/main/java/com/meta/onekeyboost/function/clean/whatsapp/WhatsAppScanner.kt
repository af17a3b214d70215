/*
 * Scanning for the WhatsApp cleaner. Each folder kind is looked up under both storage roots, and
 * its files are gathered into FileItems. A kind becomes an AppSubLayer only if it holds something.
 * scanMedia and scanData differ only in their folder lists, and the walk runs on the calling
 * thread.
 */
package com.meta.onekeyboost.function.clean.whatsapp

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.optimize.clean.onekeyboost.R
import model.AppSubLayer
import model.FileItem
import java.io.File

/** Holds the scanner the WhatsApp clean uses. */
object WhatsAppCleanManager {
    /**
     * Every WhatsApp clean uses this one scanner.
     */
    val scanner = WhatsAppScanner()
}

/**
 * Walks WhatsApp's folders on external storage: the old location `WhatsApp/` and the scoped one
 * `Android/media/com.whatsapp/WhatsApp/`. Each file reached is posted to progress.
 */
class WhatsAppScanner {

    private val mediaFolders = listOf(
        "Media/WhatsApp Images" to R.string.whatsapp_layer_images,
        "Media/WhatsApp Video" to R.string.whatsapp_layer_video,
        "Media/WhatsApp Voice Notes" to R.string.whatsapp_layer_voice_notes,
        "Media/WhatsApp Audio" to R.string.whatsapp_layer_audio,
        "Media/WhatsApp Documents" to R.string.whatsapp_layer_documents,
        "Media/WhatsApp Stickers" to R.string.whatsapp_layer_stickers,
    )
    private val dataFolders = listOf(
        "Backups" to R.string.whatsapp_layer_backups,
        "Databases" to R.string.whatsapp_layer_databases,
    )

    fun scanMedia(progress: MutableLiveData<File>): List<AppSubLayer> = scan(mediaFolders, progress)

    fun scanData(progress: MutableLiveData<File>): List<AppSubLayer> = scan(dataFolders, progress)

    /**
     * Both roots are always walked, and a missing one adds no files.
     */
    private fun roots(): List<File> {
        val ext = Environment.getExternalStorageDirectory()
        return listOf(File(ext, "WhatsApp"), File(ext, "Android/media/com.whatsapp/WhatsApp"))
    }

    /** One sub-layer per folder kind that holds at least one file. */
    private fun scan(folders: List<Pair<String, Int>>, progress: MutableLiveData<File>): List<AppSubLayer> =
        folders.mapNotNull { (path, nameRes) ->
            val files = roots().flatMap { root ->
                File(root, path).walkTopDown().filter { it.isFile }.map {
                    // postValue works from this background walk, and the main thread may see only
                    // the latest of several quick posts.
                    progress.postValue(it)
                    FileItem(it.path, it.length())
                }.toList()
            }
            // Example: images under only the old root still give one images sub-layer that holds
            // them.
            if (files.isEmpty()) null else AppSubLayer(nameRes, files.toMutableList())
        }
}
