/*
 * Robolectric tests for the media index. A content provider registered under the media authority
 * answers MediaStore queries from an in-memory SQLite table. Each test inserts rows along with
 * matching files on storage, then `FileDataProvider.load` builds the lists and posts them to
 * `LiveData`. The first test checks every list and that a second load rebuilds only after the
 * store gains a row. The second test calls `MediumDao`'s size queries directly at their boundary
 * values.
 */
package com.meta.onekeyboost.function.clean.garbage.filemanager

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.meta.onekeyboost.function.clean.garbage.filemanager.control.FileDataProvider
import com.meta.onekeyboost.function.clean.garbage.filemanager.databases.CleanDatabase
import com.meta.onekeyboost.function.clean.garbage.filemanager.extensions.getMediumDao
import com.meta.onekeyboost.function.clean.garbage.filemanager.models.Medium
import daos.MediumDao
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration

/** MediaStore's file table for the test: Images/Video/Audio URIs see their media type's rows. */
class FakeMediaStore : ContentProvider() {
    /**
     * An in-memory database with one files table, using the MediaStore column names that the rows
     * below fill.
     */
    val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER, " +
            "datetaken INTEGER, _display_name TEXT, title TEXT, media_type INTEGER, duration INTEGER)")
    }

    override fun onCreate() = true
    /**
     * Wraps the caller's selection in parentheses and ANDs it with a media_type filter chosen from
     * the URI path (images 1, audio 2, video 3). With neither part present, the where clause is
     * null and every row matches. The sort order passes through unchanged.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        db.query("files", projection?.let { arrayOf(*it) }, listOfNotNull(selection?.let { "($it)" }, when {
            "images" in uri.pathSegments -> "media_type = 1"
            "audio" in uri.pathSegments -> "media_type = 2"
            "video" in uri.pathSegments -> "media_type = 3"
            else -> null
        }).joinToString(" AND ").ifEmpty { null }, args?.let { arrayOf(*it) }, null, null, sort)

    /**
     * Writes do nothing: insert returns null, and delete and update report 0 rows. Tests fill `db`
     * directly.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun getType(uri: Uri) = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class MediaIndexTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val root = Environment.getExternalStorageDirectory()
    private lateinit var store: FakeMediaStore

    @Before
    fun setUp() {
        // Clears the cached database instance so no index state carries over from an earlier test.
        CleanDatabase.instance = null
        store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** A file on the storage and its MediaStore row (sizes of a few MB are made sparse). */
    private fun media(path: String, size: Long, mediaType: Int, content: Byte = 1): File {
        val file = File(root, path).apply { parentFile!!.mkdirs() }
        // Above 65536 bytes the file is only extended with `setLength`, so 11 MiB costs no writes.
        // Smaller files are filled with `content`, which lets the audio files differ by bytes
        // while sharing a size.
        if (size > 65536) RandomAccessFile(file, "rw").use { it.setLength(size) } else file.writeBytes(ByteArray(size.toInt()) { content })
        store.db.insert("files", null, ContentValues().apply {
            // date_modified is in seconds; the test below expects milliseconds, 1000 times larger.
            put("_data", file.path); put("_size", size); put("date_modified", 1_600_000_000L); put("datetaken", 0L)
            put("_display_name", file.name); put("title", file.nameWithoutExtension); put("media_type", mediaType)
            put("mime_type", if (mediaType == 1) "image/png" else if (mediaType == 3) "video/mp4" else "application/octet-stream")
        })
        return file
    }

    /** Runs the index and waits until [list] is posted anew. */
    private fun <T> load(provider: FileDataProvider, list: LiveData<T>): T {
        // Waits for a different object by identity, because a reload may post equal content. Times
        // out after 20 s.
        val before = list.value
        provider.load(app)
        val end = System.currentTimeMillis() + 20_000
        while (list.value == null || list.value === before) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        // The extra sleep and idle let lists posted after the awaited one arrive before the caller
        // reads them.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        return list.value!!
    }

    /**
     * Sorted file names, so assertions do not depend on list order.
     */
    private fun names(list: List<Medium>?) = list.orEmpty().map { File(it.path).name }.sorted()

    @Test
    fun indexPostsEachListAndRescansOnlyWhenMediaStoreChanged() {
        // All three audio files are 5000 bytes, but c.mp3 is filled with 4 instead of 3.
        media("Music/a.mp3", 5000, 2, 3)
        media("Music/b.mp3", 5000, 2, 3)
        media("Music/c.mp3", 5000, 2, 4)
        // The 11 MiB video is the only file large enough for the big list.
        media("DCIM/big.mp4", 11L * 1024 * 1024, 3)
        media("DCIM/small.png", 1000, 1)
        media("Download/app.apk", 2000, 0)
        media("Documents/doc.pdf", 3000, 0)
        val provider = FileDataProvider()
        // apkFiles serves as the signal that the first load posted.
        load(provider, provider.apkFiles)

        // One duplicate group holds a.mp3 and b.mp3. c.mp3 has the same size but different bytes,
        // so it is left out.
        assertEquals(listOf(listOf("a.mp3", "b.mp3")), provider.duplicateFiles.value!!.map(::names))
        assertEquals(listOf("big.mp4"), names(provider.bigDataFiles.value))
        assertEquals(1_600_000_000_000L, provider.bigDataFiles.value!![0].modified)
        assertEquals(listOf("small.png"), names(provider.smallPhotoFiles.value))
        assertEquals(listOf("app.apk"), names(provider.downloadFiles.value))
        assertEquals(listOf("doc.pdf"), names(provider.documentFiles.value))
        assertEquals(listOf("a.mp3", "b.mp3", "c.mp3"), names(provider.audioFiles.value))
        assertEquals(listOf("app.apk"), provider.apkFiles.value!!.map { it.name })

        // A new file MediaStore does not know: no rescan, the index is as it was.
        File(root, "Download/new.pdf").writeText("new")
        assertEquals(listOf("app.apk"), names(load(provider, provider.downloadFiles)))
        // A new MediaStore row: the index is built again, Download walked too.
        media("Movies/clip.mp4", 4000, 3)
        assertEquals(listOf("app.apk", "new.pdf"), names(load(provider, provider.downloadFiles)))
    }

    @Test
    fun bigFilesStartAtTenMegabytesSmallPhotosStayUnderAHundredKilobytesAndOnlySameSizesAreCandidates() {
        // A `Medium` at /x/name with the given size and type. The other fields are zero or empty.
        fun m(name: String, size: Long, type: Int) = Medium(null, name, "/x/$name", "/x", 0, 0, size, type, 0, false, 0, "")
        val dao = app.getMediumDao()
        var lists: List<List<Medium>> = emptyList()
        // The DAO is called on its own thread and joined, keeping its queries off the main thread.
        Thread {
            // Boundaries: `BIG_FILE_SIZE` itself counts as big but one byte less does not, and
            // `SMALL_PHOTO_SIZE` minus one is small but the limit itself is not. s1.txt and s2.mp3
            // share size 5 across different types, while every other size is unique.
            dao.replaceMedia(m("edge.bin", MediumDao.BIG_FILE_SIZE, 32), m("under.bin", MediumDao.BIG_FILE_SIZE - 1, 32),
                m("p1.png", MediumDao.SMALL_PHOTO_SIZE - 1, 1), m("p2.png", MediumDao.SMALL_PHOTO_SIZE, 1), m("s1.txt", 5, 16), m("s2.mp3", 5, 8))
            lists = listOf(dao.bigFiles(), dao.smallPhotos(), dao.duplicateCandidates())
        }.apply { start(); join() }
        assertEquals(listOf(listOf("edge.bin"), listOf("p1.png"), listOf("s1.txt", "s2.mp3")), lists.map(::names))
    }
}
