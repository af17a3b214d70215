/*
 * Raw-SQL access to the Medium table. Each list query hands its SQL and arguments to query(),
 * which maps every row to a Medium by column position. replaceMedia writes a batch with one
 * compiled statement inside one transaction, and because path is the primary key a row with a path
 * already stored replaces the old row. CREATE, toMedium and replaceMedia all rely on the same
 * column order.
 */
package daos

import android.database.Cursor
import android.os.Environment
import androidx.room.RoomDatabase
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium

/** Queries of the Medium table, written by hand (no Room code generator in this build). */
class MediumDao(private val db: RoomDatabase) {

    fun getMediaByType(type: Int) = query("SELECT * FROM Medium WHERE type = ? ORDER BY modified DESC", type)

    /** Files of [BIG_FILE_SIZE] bytes or more, largest first. */
    fun bigFiles() = query("SELECT * FROM Medium WHERE size >= ? ORDER BY size DESC", BIG_FILE_SIZE)

    /**
     * % in LIKE also matches slashes, so this takes files at any depth below Download; SQLite's
     * LIKE ignores ASCII case.
     */
    fun downloads() = query("SELECT * FROM Medium WHERE path LIKE ? ORDER BY modified DESC",
        Environment.getExternalStorageDirectory().absolutePath + "/Download/%")

    /** Images under [SMALL_PHOTO_SIZE] bytes. */
    fun smallPhotos() = query("SELECT * FROM Medium WHERE type = 1 AND size < ? ORDER BY size", SMALL_PHOTO_SIZE)

    /** Files whose size another file shares: only these can have the same content. */
    fun duplicateCandidates() =
        query("SELECT * FROM Medium WHERE size IN (SELECT size FROM Medium GROUP BY size HAVING COUNT(*) > 1)")

    fun mediaInFolder(parentPath: String) = query("SELECT * FROM Medium WHERE parentPath = ?", parentPath)

    fun replaceMedia(vararg media: Medium) {
        // An empty call returns before opening a transaction.
        if (media.isEmpty()) return
        // One transaction, so the batch is committed all at once instead of row by row.
        db.runInTransaction {
            val statement = db.compileStatement("INSERT OR REPLACE INTO Medium VALUES (?,?,?,?,?,?,?,?,?,?,?,?)")
            for (m in media) {
                // Clears the previous row's values, so none of them carry over to the next Medium.
                statement.clearBindings()
                // A null id is stored as NULL; id is an ordinary column here, since path is the
                // key.
                if (m.id == null) statement.bindNull(1) else statement.bindLong(1, m.id!!)
                statement.bindString(2, m.name)
                statement.bindString(3, m.path)
                statement.bindString(4, m.parentPath)
                statement.bindLong(5, m.modified)
                statement.bindLong(6, m.taken)
                statement.bindLong(7, m.size)
                statement.bindLong(8, m.type.toLong())
                statement.bindLong(9, m.videoDuration.toLong())
                // Stored as 1 or 0 and read back as != 0 in toMedium.
                statement.bindLong(10, if (m.isFavorite) 1 else 0)
                statement.bindLong(11, m.deletedTS)
                statement.bindString(12, m.md5)
                statement.executeInsert()
            }
        }
    }

    private fun query(sql: String, vararg args: Any): ArrayList<Medium> {
        val list = ArrayList<Medium>()
        // Arguments are bound to the ? marks in order, and use closes the cursor.
        db.query(sql, args).use { c -> while (c.moveToNext()) list.add(c.toMedium()) }
        return list
    }

    private fun Cursor.toMedium() = Medium(
        if (isNull(0)) null else getLong(0), getString(1), getString(2), getString(3), getLong(4), getLong(5),
        getLong(6), getInt(7), getInt(8), getInt(9) != 0, getLong(10), getString(11)
    )

    companion object {
        // 10 × 1024 × 1024 = 10 485 760 bytes; bigFiles takes files at least this large.
        const val BIG_FILE_SIZE = 10L * 1024 * 1024
        // 100 × 1024 = 102 400 bytes; smallPhotos takes type-1 files strictly below it.
        const val SMALL_PHOTO_SIZE = 100L * 1024

        const val CREATE = "CREATE TABLE IF NOT EXISTS Medium (id INTEGER, name TEXT NOT NULL, path TEXT NOT NULL PRIMARY KEY, " +
            "parentPath TEXT NOT NULL, modified INTEGER NOT NULL, taken INTEGER NOT NULL, size INTEGER NOT NULL, type INTEGER NOT NULL, " +
            "videoDuration INTEGER NOT NULL, isFavorite INTEGER NOT NULL, deletedTS INTEGER NOT NULL, md5 TEXT NOT NULL)"
    }
}
