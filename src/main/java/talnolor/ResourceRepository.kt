/*
 * Maps a resource key to a file and opens it as a File, raw stream or Drawable. Every accessor
 * goes through hashedPath, which looks the key up in the injected ResourceDataSource and builds a
 * blob path from the entry's hash under the tick directory, returning null when there is no entry.
 * The lateinit fields are filled by ServiceLocator injection in init before any method can run.
 */
package talnolor

import android.content.Context
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.coroutines.cancellation.CancellationException

public class ResourceRepository(private val context: Context) {
    public lateinit var resourceRepository: ResourceDataSource
    public lateinit var dispatchers: CoroutineDispatchers
    init {
        ServiceLocator.getService(context).inject(this)
    }

    /**
     * No existence check is made, so the File may name a path with no file.
     */
    public suspend fun resourceFile(key: String): File? {
        val hashedPath = hashedPath(key)
        return hashedPath?.let { path -> File(path) }
    }

    /**
     * Any failure other than cancellation while opening or decoding is logged and yields null, and use closes the stream
     * either way.
     */
    public suspend fun openDrawable(key: String): Drawable? {
        var drawable: Drawable? = null
        try {
            openInputStream(key).use { stream ->
                if (stream != null) {
                    drawable = Drawable.createFromStream(stream, null)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.logThrowable("ResourceRepositoryWrapper", e)
        }
        return drawable
    }

    /**
     * A missing file is logged and gives null; a returned stream belongs to the caller, who must
     * close it.
     */
    public suspend fun openInputStream(key: String): InputStream? {
        val path = hashedPath(key)
        return if (null != path) {
            try {
                FileInputStream(File(path))
            } catch (e: FileNotFoundException) {
                Logger.logWithThrowable("ResourceRepositoryWrapper", "openResourceByKey", e)
                null
            }
        } else {
            null
        }
    }

    /**
     * The path depends only on the entry's hash, so keys whose entries share a hash resolve to the
     * same file.
     */
    public suspend fun hashedPath(key: String): String? {
        val res: ResourceEntry? = resourceRepository.find(key)
        if (res != null) {
            val dataDir = FileUtils.tickDirPath(context)
            return FileUtils.blobPath(dataDir, res.hash)
        }
        Logger.logLevel
        return null
    }
}
