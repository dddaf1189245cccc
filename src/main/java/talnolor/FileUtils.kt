package talnolor

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest

/**
 * A collection of helpers for working with [File]s.
 */
object FileUtils {
    /** Constant holding the buffer size used when reading files, in bytes.  */
    const val DEFAULT_BUFFER_SIZE: Int = 1024 * 32

    /**
     * Delete a file, then recursively delete all parent directories iff they're unused.
     *
     * @param[toDelete] the file or directory to delete
     */
    fun deleteWithEmptyParents(toDelete: File?) {
        if (toDelete == null) return
        // delete() fails on a non-empty directory, which ends the recursion. Only parents left
        // empty are removed, and a null parent at the root stops it too.
        if (toDelete.delete()) deleteWithEmptyParents(toDelete.parentFile)
    }

    /** Converts bytes to a lowercase hex string with two digits per byte. */
    fun toHex(bArray: ByteArray): String {
        // Masking maps negative bytes to 0..255, and adding 256 forces three hex digits whose
        // leading "1" is dropped. 0x0a gives 266, "10a", then "0a". -1 gives 255, 511, "1ff", then
        // "ff".
        return buildString { bArray.forEach { append(((it.toInt() and 0xff) + 256).toString(16).substring(1)) } }
    }

    /**
     * Collects files into an [ArrayList] by traversing the directories
     * beneath a root.
     *
     * @param[parent] the directory to start checking beneath.  If this is not a directory,
     *                then [parent] is added to [outputList].
     * @param[outputList] the list to fill with files found in the directory
     */
    fun collectFiles(parent: File, outputList: ArrayList<File>) {
        try {
            if (!parent.exists()) return
            if (parent.isDirectory) {
                for (curFile in parent.listFiles() ?: return) {
                    collectFiles(curFile, outputList)
                }
                return
            }
            outputList.add(parent.absoluteFile)
        } catch (e: SecurityException) {
            // Each recursive call catches its own exception, so a denied entry is logged and its
            // siblings are still visited.
            ChunkedLogger.logWithThrowable(TAG, "getFileList", e)
        }
    }

    /**
     * Compute the hash of the contents of a file.
     *
     * @param[file] the file to hash
     * @param[algorithm] the hash algorithm to use
     *
     * @return The computed hash, or `null` in bad cases.
     */
    fun computeHash(file: File, algorithm: String?): String? {
        if (algorithm == null) return null
        var streamToHash: FileInputStream? = null
        try {
            // An unknown algorithm throws here, and the general catch turns that into null.
            val digest = MessageDigest.getInstance(algorithm)
            streamToHash = FileInputStream(file)
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var bytesRead: Int
            // read() returns -1 at end of file and may fill only part of the buffer, so only
            // bytesRead bytes are digested.
            while ((streamToHash.read(buffer).also { bytesRead = it }) != -1) {
                digest.update(buffer, 0, bytesRead)
            }
            return toHex(digest.digest())
        } catch (e: FileNotFoundException) {
            ChunkedLogger.log(TAG, e.message)
            return null
        } catch (e: Exception) {
            ChunkedLogger.logWithThrowable(TAG, "getHash", e)
            return null
        } finally {
            // The stream is closed on every path. A failing close is only logged and does not
            // change the returned value.
            try {
                streamToHash?.close()
            } catch (ioe: IOException) {
                ChunkedLogger.log(TAG, ioe.message)
            }
        }
    }

    /**
     * Get the file path for the blob with the specified hash. Naturally, if the blob does not yet
     * exist, then its file will not exist either.
     *
     * @param[prefix] the root directory to use as the store to find the file under
     * @param[hash] the blob's hash
     *
     * @return the resulting path.
     */
    fun blobPath(prefix: String, hash: String): String {
        // Capacity covers the prefix, the hash, both separators and the extension, so the builder
        // never grows.
        val pathBuilder = StringBuilder(
            prefix.length + hash.length + 2 + BLOB_FILE_EXT.length
        )

        pathBuilder.append(prefix)
        pathBuilder.append(File.separatorChar)
        // The first two hash characters become a subdirectory. Prefix "/s" and hash "ab12" give
        // "/s/ab/12.blob". The hash must be at least two characters long.
        pathBuilder.append(hash, 0, 2)
        pathBuilder.append(File.separatorChar)
        pathBuilder.append(hash, 2, hash.length)
        pathBuilder.append(BLOB_FILE_EXT)

        return pathBuilder.toString()
    }

    /**
     * Get the pathname for the tick directory.
     *
     * @param[context] the context to use to resolve pathnames
     *
     * @return The tick directory path.
     */
    fun tickDirPath(context: Context): String {
        val root = context.filesDir
        return root.toString() + File.separator + TICK_DIR_NAME
    }

    /**
     * Get the file holding the ticket template colors.
     *
     * @param[context] the context to use to resolve pathnames
     *
     * @return The ticket template colors file inside the tick directory.
     */
    fun ticketTemplateColorsFile(context: Context): File {
        // This file lies inside the directory returned by tickDirPath.
        val templateColors =
            context.filesDir.toString() + File.separator + TICK_DIR_NAME + File.separator + TICK_COLOR_FILE_NAME
        return File(templateColors)
    }

    private const val TAG = "FileUtils"

    /** the file extension of blob files  */
    const val BLOB_FILE_EXT: String = ".blob"

    /** the name of the ticket template colors file  */
    const val TICK_COLOR_FILE_NAME: String = "ticket_template_colors"

    /** the name of the tick directory  */
    private const val TICK_DIR_NAME = "tick"
}
