/*
 * Supplies the concrete Room database. It creates both tables when the file is first made at
 * schema version 1 and hands out one shared DAO of each kind. It also names the Medium and
 * CacheEntry tables to Room's invalidation tracker and empties them on request.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager.databases

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import daos.CacheDao
import daos.MediumDao

/**
 * What Room's code generator would write for [CleanDatabase] (Room.databaseBuilder looks this class
 * up by name): the two tables and their DAOs. Written by hand, as the build runs no annotation
 * processor over Kotlin sources.
 */
class CleanDatabase_Impl : CleanDatabase() {
    /**
     * lazy builds each DAO on first request and returns the same one afterwards.
     */
    private val mediumDao by lazy { MediumDao(this) }
    private val cacheDao by lazy { CacheDao(this) }

    override fun mediumDao() = mediumDao

    override fun cacheDao() = cacheDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                    // This runs only when the database file is new; the CREATE statements come
                    // from the DAO classes.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        db.execSQL(MediumDao.CREATE)
                        db.execSQL(CacheDao.CREATE)
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, "Medium", "CacheEntry")

    override fun clearAllTables() {
        // These delete the rows but keep the tables.
        openHelper.writableDatabase.execSQL("DELETE FROM Medium")
        openHelper.writableDatabase.execSQL("DELETE FROM CacheEntry")
    }
}
