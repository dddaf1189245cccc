/*
 * Describes an image to load: the url becomes a Uri, with scheme-less or null strings resolved to
 * a local drawable and flagged isLocal, and equality covers all derived values.
 */
package talnolor

import android.content.Context
import android.net.Uri
import java.util.Objects

public class ImageSource @JvmOverloads constructor(
    context: Context,
    public val url: String?,
    sizeX: Double = 0.0,
    sizeY: Double = 0.0,
    public val cacheControl: CacheControl2 = CacheControl2.DEFAULT,
) {
    /**
     * Declared before uri so its false initializer runs first and cannot overwrite the true set
     * while resolving uri.
     */
    public var isLocal: Boolean = false
        private set

    public val uri: Uri = try {
            val uri = Uri.parse(url)
            if (uri.scheme == null) { // without a scheme the string is resolved as a local drawable
                isLocal = true
                DrawableResolver.getDrawableUri(context, url)
            } else uri
        } catch (e: NullPointerException) {
            isLocal = true
            DrawableResolver.getDrawableUri(context, url)
        }

    /**
     * Only the product is kept: 2.0 by 3.0 and 3.0 by 2.0 both give 6.0.
     */
    public val scaleFactor: Double = sizeX * sizeY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false

        other as ImageSource

        // compareTo makes NaN equal NaN and 0.0 differ from -0.0.
        if (other.scaleFactor.compareTo(scaleFactor) != 0) return false
        if (isLocal != other.isLocal) return false
        if (uri != other.uri) return false
        if (url != other.url) return false
        if (cacheControl != other.cacheControl) return false

        return true
    }

    override fun hashCode(): Int = Objects.hash(uri, url, scaleFactor, isLocal, cacheControl)
}
