/*
 * Holds a channel image as a URL, an external URL or raw bytes, and everything but a lazily built
 * Drawable cache is serialized. Equality and hashing compare byte content rather than array
 * identity, and mergeFrom fills only missing fields from another image.
 */
package de.talnolor.data.rss

import android.graphics.drawable.Drawable
import android.util.Log
import de.talnolor.utils.AppUtils
import java.io.ByteArrayInputStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RssImage(
    var url: String? = null,
    var externalUrl: String? = null,
    private var data: ByteArray? = null,
) {

    @Transient
    private var iconDrawable: Drawable? = null
    /**
     * Decodes the bytes into a Drawable on the first call and caches it. A decoding failure is
     * logged only in debug builds and leaves the result null, so a later call tries again.
     */
    fun getIconDrawable(): Drawable? {
        if (iconDrawable == null) {
            val localData = data
            if (localData != null) {
                try {
                    val bis = ByteArrayInputStream(localData, 0, localData.size)
                    iconDrawable = Drawable.createFromStream(bis, "")
                } catch (e: Exception) {
                    if (AppUtils.isDebug())
                        Log.e("RssImage", "Error creating Drawable!", e)
                }
            }
        }
        return iconDrawable
    }

    fun getData(): ByteArray? = data

    fun hasContent(): Boolean {
        return url != null || externalUrl != null || data != null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RssImage) return false

        return url == other.url &&
                externalUrl == other.externalUrl &&
                data.contentEquals(other.data)
    }

    /**
     * Values this image already has are kept; other's values only fill nulls.
     */
    fun mergeFrom(other: RssImage) {
        if (url == null) url = other.url
        if (externalUrl == null) externalUrl = other.externalUrl
        if (data == null) data = other.data
    }

    /**
     * Matches equals by hashing the byte content, so images with equal bytes get equal hashes.
     */
    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
