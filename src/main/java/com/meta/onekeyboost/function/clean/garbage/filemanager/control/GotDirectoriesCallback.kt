/*
 * Stores the media that a folder load returns but that the earlier fetch did not have. It keeps
 * only Medium items with a non-null path and replaces them in the medium DAO in one call.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import entity.FileItem

internal class GotDirectoriesCallback(
    private val provider: FileDataProvider,
    private val curMedia: ArrayList<Medium>
) : (ArrayList<FileItem>) -> Unit {

    override fun invoke(items: ArrayList<FileItem>) {
        val mediumList = ArrayList<Medium>()
        for (fileItem in items) {
            // Membership uses equals against the fetched list.
            if (!curMedia.contains(fileItem)) {
                val medium = fileItem as? Medium
                val path = medium?.path
                if (path != null) {
                    mediumList.add(medium)
                }
            }
        }

        // Called even when the list is empty.
        provider.app!!.getMediumDao().replaceMedia(*mediumList.toTypedArray())
    }
}
