/*
 * Lazily creates one shared pair of executors: a single thread that runs tasks in order, and a
 * two-thread pool.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The media index's threads: one for posting file lists, a pool for folder scans. */
class ExecutorHolder {
    val fileExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val scanExecutor: ExecutorService = Executors.newFixedThreadPool(2)

    companion object {
        // @Volatile lets the unlocked check see a holder that another thread has fully built.
        @Volatile
        var instance: ExecutorHolder? = null

        /** The shared holder, created on first use. */
        fun get(): ExecutorHolder {
            if (instance == null) {
                synchronized(ExecutorHolder::class.java) {
                    // This is checked again under the lock, so two threads racing here create only
                    // one holder.
                    if (instance == null) instance = ExecutorHolder()
                }
            }
            return instance!!
        }
    }
}
