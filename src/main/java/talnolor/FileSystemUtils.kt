package talnolor

import java.io.FileNotFoundException
import java.io.IOException

import okio.FileSystem
import okio.Path

public object FileSystemUtils {
    /**
     * Creates [file] if it does not exist yet, closing the opened sink quietly.
     */
    public fun FileSystem.closeQuietly(file: Path) {
        // Only creates the file; an existing file is never truncated.
        if (!exists(file)) {
            val sink = sink(file, false)
            try {
                sink.close()
            } catch (e: RuntimeException) {
                // Runtime exceptions from close propagate; only checked exceptions are swallowed.
                throw e
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Delete all contents of the directory (if it is a directory)
     *
     * @throws IOException if there is any issue deleting a file
     */
    @Throws(IOException::class)
    public fun FileSystem.deleteContents(dir: Path) {
        val files = try {
            list(dir)
        } catch (fileNotFound: FileNotFoundException) {
            // A directory that does not exist counts as already empty.
            return
        }
        var firstException: IOException? = null
        files.forEach {
            try {
                if (metadata(it).isDirectory) {
                    // Subdirectories are emptied first, because a non-empty directory cannot be
                    // deleted.
                    deleteContents(it)
                }
                delete(it)
            } catch (deleteException: IOException) {
                // Keeps going after a failure so that as much as possible is deleted, then
                // rethrows only the first error.
                firstException = firstException ?: deleteException
            }
        }
        firstException?.also { throw it }
    }
}
