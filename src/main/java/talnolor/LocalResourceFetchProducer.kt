/*
 * Fetches images from app resources. The resource id comes from the request URI path and the bytes
 * from openRawResource. The length comes from a separately opened file descriptor, or is -1 when
 * none can be opened. Stream and length then go to buildResult.
 */
package talnolor

import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

class LocalResourceFetchProducer(
    executor: Executor,
    pooledByteBufferFactory: PooledByteBufferFactory,
    val resources: Resources,
) : BaseFetchProducer(executor, pooledByteBufferFactory) {

    override val producerName: String
        get() = "LocalResourceFetchProducer"

    override fun fetchFrom(imageRequest: ImageRequest): EncodedImage {
        val inputStream: InputStream = resources.openRawResource(ResourceIdParser.parseResourceId(imageRequest))
        var fileDescriptor: AssetFileDescriptor? = null
        val size = try {
            fileDescriptor = resources.openRawResourceFd(ResourceIdParser.parseResourceId(imageRequest))
            fileDescriptor.length.toInt()
        } catch (error: Resources.NotFoundException) {
            // Without a descriptor the length stays unknown.
            -1
        } finally {
            // The descriptor serves only for the length and is closed in every case, while the
            // stream stays open for buildResult.
            try {
                fileDescriptor?.close()
            } catch (error: IOException) {
                // Failures while closing are ignored.
            }
        }
        return buildResult(inputStream, size)
    }

    object ResourceIdParser {
        fun parseResourceId(imageRequest: ImageRequest): Int {
            // Drops the first character of the path and parses the rest, so "/123" gives 123; a
            // null path or a non-numeric rest throws.
            return checkNotNull(imageRequest.uri.path).substring(1).toInt()
        }
    }
}
