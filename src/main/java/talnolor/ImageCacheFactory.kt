/*
 * Builds a Coil disk cache for images in a folder under the app's cache directory, with its size
 * limited to a share of disk space, and builds a new one on each call.
 */
package talnolor

import android.content.Context
import coil3.disk.DiskCache
import okio.Path.Companion.toOkioPath

class ImageCacheFactory(val context: Context) : Function0<DiskCache> {
    override fun invoke(): DiskCache {
        val builder = DiskCache.Builder()
        val cacheDirectory = context.cacheDir.resolve("eos_ms_image_cache")
        builder.directory(cacheDirectory.toOkioPath())
        // The size limit is given as a fraction, so 0.02 means two percent.
        builder.maxSizePercent(0.02)
        return builder.build()
    }
}
