/*
 * Loads the video media stored in the DAO and posts them to provider.videos; as a () -> Unit it
 * can run wherever a function is expected.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.control

import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao

internal class LoadVideoFile(private val provider: FileDataProvider) : () -> Unit {

    override fun invoke() {

        // media type 2: videos
        val list = provider.app!!.getMediumDao().getMediaByType(2)
        provider.videos.postValue(list)
    }
}
