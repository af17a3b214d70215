/*
 * Reads and writes the CacheEntry table with raw SQL through RoomDatabase. all() maps each row by
 * column position, insert and insertIfAbsent share one positional INSERT with a different conflict
 * clause, and remove deletes by path. path is the primary key, and REPLACE and IGNORE compare on
 * it. The column order in CREATE, all() and write() must match, since none of them names its
 * columns.
 */
package daos

import androidx.room.RoomDatabase
import entities.CacheEntry

/** Queries of the CacheEntry (folder) table, written by hand. */
class CacheDao(private val db: RoomDatabase) {

    fun all(): ArrayList<CacheEntry> {
        val list = ArrayList<CacheEntry>()
        // use closes the cursor even if mapping throws; columns 0 to 9 follow the CREATE order.
        db.query("SELECT * FROM CacheEntry", null).use { c ->
            while (c.moveToNext()) {
                list.add(CacheEntry(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getLong(4),
                    c.getLong(5), c.getLong(6), c.getInt(7), c.getInt(8), c.getString(9)))
            }
        }
        return list
    }

    /** Stores the entry, replacing the one of the same path. */
    fun insert(entry: CacheEntry) = write("INSERT OR REPLACE", entry)

    /** Stores the entry only when its path has none yet. */
    fun insertIfAbsent(entry: CacheEntry) = write("INSERT OR IGNORE", entry)

    fun remove(path: String) {
        // Deleting a path that is not stored changes no rows.
        db.compileStatement("DELETE FROM CacheEntry WHERE path = ?").apply { bindString(1, path) }.executeUpdateDelete()
    }

    private fun write(verb: String, e: CacheEntry) {
        // Only the two clauses from insert and insertIfAbsent are spliced into the SQL; the ten
        // values are bound, so the entry's text is never parsed as SQL.
        db.compileStatement("$verb INTO CacheEntry VALUES (?,?,?,?,?,?,?,?,?,?)").apply {
            bindString(1, e.path); bindString(2, e.cover); bindString(3, e.title); bindLong(4, e.mediaCount.toLong())
            bindLong(5, e.modified); bindLong(6, e.taken); bindLong(7, e.size); bindLong(8, e.iconRes.toLong())
            bindLong(9, e.types.toLong()); bindString(10, e.sortValue)
        }.executeInsert()
    }

    companion object {
        const val CREATE = "CREATE TABLE IF NOT EXISTS CacheEntry (path TEXT NOT NULL PRIMARY KEY, cover TEXT NOT NULL, " +
            "title TEXT NOT NULL, mediaCount INTEGER NOT NULL, modified INTEGER NOT NULL, taken INTEGER NOT NULL, " +
            "size INTEGER NOT NULL, iconRes INTEGER NOT NULL, types INTEGER NOT NULL, sortValue TEXT NOT NULL)"
    }
}
