/*
 * Helpers for file names and content hashes.
 */
package util

import java.io.File
import java.security.MessageDigest

object FileUtils {
    /**
     * Trailing slashes are dropped first, so "/a/b/" gives "b", and a path with no slash is
     * returned whole.
     */
    @JvmStatic
    fun nameFromPath(path: String): String = path.trimEnd('/').substringAfterLast('/')

    /** Hex MD5 of the file's bytes. */
    @JvmStatic
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each digest byte becomes two lowercase hex digits, giving 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
