package talnolor

import android.content.ContentResolver
import android.net.Uri
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

/**
 * [Producer] responsible for creating &amp; passing on the [EncodedImage] from a data stored
 * under a [Uri] from a [ContentResolver].
 */
class ContentUriFetchProducer(
    executor: Executor,
    pooledByteBufferFactory: gi5,
    contentResolver: ContentResolver
) : vv9(executor, pooledByteBufferFactory) {
    /**
     * ContentResolver to parse content URIs.
     */
    val resolver: ContentResolver

    /**
     * Creates a new local content URI fetch producer.
     * @param executor Executor to be used when images are retrieved.
     * @param pooledByteBufferFactory Pooled byte buffer factory.
     * @param contentResolver The content resolver to get the requests' input stream from.
     */
    init {
        resolver = contentResolver
    }

    @Throws(IOException::class)
    override fun d(imageRequest: jd8): np4 {
        val uri: Uri = imageRequest.b
        // openInputStream may throw IOException for a missing or unreadable URI, which propagates
        // through the declared throws clause.
        val inputStream: InputStream? = resolver.openInputStream(uri)
        // A null stream is turned into an exception so the producer never yields an image without
        // data.
        if (inputStream == null) {
            throw IllegalStateException("ContentResolver returned null InputStream")
        } else {
            // Minus one passes no known length, so the whole stream is read.
            val encodedImage: np4 = this.c(inputStream, -1)
            return encodedImage
        }
    }

    override fun e(): String {
        // This name is reported for this producer in place of its own class name, so anything
        // keyed on producer names sees it as the qualified resource producer.
        return "QualifiedResourceFetchProducer"
    }
}
