/*
 * Holds the settings for one image request: target size, scaling, precision, cache key and
 * policies, file system and extras.
 */
package talnolor


import androidx.compose.ui.geometry.Size
import android.content.Context

data class ImageOptions(
    val context: Context,
    val size: Size,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras
) {
    /**
     * Prints as Options(...) instead of the class name, listing every field in constructor order.
     */
    override fun toString(): String =
        "Options(context=" + context + ", size=" + size + ", scale=" + scale + ", precision=" + precision +
            ", diskCacheKey=" + diskCacheKey + ", fileSystem=" + fileSystem + ", memoryCachePolicy=" + memoryCachePolicy +
            ", diskCachePolicy=" + diskCachePolicy + ", networkCachePolicy=" + networkCachePolicy + ", extras=" + extras + ")"
}
