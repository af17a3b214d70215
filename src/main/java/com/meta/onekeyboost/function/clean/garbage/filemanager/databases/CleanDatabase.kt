/*
 * Room database, version 1, holding the Medium and CacheEntry tables with schema export turned
 * off. Each table is reached through its own DAO.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import daos.CacheDao
import daos.MediumDao
import entities.CacheEntry

@Database(entities = [Medium::class, CacheEntry::class], exportSchema = false, version = 1)
abstract class CleanDatabase : RoomDatabase() {

    abstract fun mediumDao(): MediumDao

    abstract fun cacheDao(): CacheDao

    companion object {
        @Volatile
        var instance: CleanDatabase? = null
    }
}
