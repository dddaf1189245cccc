/*
 * Fetches images that are packaged as app assets. The request URI path, minus its first character,
 * names the asset. The asset is opened as a stream and passed to the base producer together with
 * its length, which is -1 when it cannot be read.
 */
package talnolor

import android.content.res.AssetFileDescriptor
import android.content.res.AssetManager
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executor

/**
 * Represents a local asset fetch [Producer]
 */
class LocalAssetFetchProducer(
    executor: Executor,
    pooledByteBufferFactory: ByteStreamCopier,
    private val assetManager: AssetManager
) :
    BaseFetchProducer(executor, pooledByteBufferFactory) {
    override fun e(): String {
        return "LocalAssetFetchProducer"
    }

    @Throws(IOException::class)
    override fun d(imageRequest: ImageRequest): NetworkClient {
        var length = -1
        // substring(1) drops the leading slash of the URI path, so /images/a.png becomes
        // images/a.png.
        val inputStream: InputStream = assetManager.open(imageRequest.b.path!!.substring(1), AssetManager.ACCESS_STREAMING)
        var assetFileDescriptor: AssetFileDescriptor? = null
        try {
            val assetPath = imageRequest.b.path!!.substring(1)
            // openFd throws for assets stored compressed. The catch then leaves length at -1, and
            // the stream opened above is still returned.
            assetFileDescriptor = assetManager.openFd(assetPath)
            length = assetFileDescriptor.length.toInt()
        } catch (ioe: IOException) {
            length = -1
        } finally {
            // The descriptor is used only to read the length, so it is closed straight away, and
            // any error on close is ignored.
            try {
                assetFileDescriptor?.close()
            } catch (ignored: IOException) {
            }
        }
        return buildResult(inputStream, length)
    }
}
