/*
 * Defines the serializable saved-location value, with an optional alias, icon sources,
 * quick-access timestamp and preferred stations, and replaces data-class equality so that bitmaps
 * compare by pixel content. Location and Bitmap fields use contextual serializers, so the
 * serialization format must register them. Drawable lookup prefers the candidate's custom icon and
 * falls back to a default drawn from the location.
 */
@file:JvmName("SmartLocationData")

package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.model.Location
import de.talnolor.utils.LocationResourceProvider
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocation @JvmOverloads constructor(
    @Contextual
    override val location: Location,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Contextual
    override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Contextual Location> = emptyList()
) : SmartLocationCandidate {
    /**
     * Takes the icon-based drawable when one resolves; otherwise it asks the resource provider for
     * the location's drawable.
     */
    override fun getDrawable(context: Context): Drawable? {
        return super.getDrawable(context) ?: LocationResourceProvider(context, location).getDrawable()
    }

    override fun equals(other: Any?): Boolean = equals(this, other)

    override fun hashCode(): Int = hashCode(this)
}

// Bitmaps are compared by content instead of by reference.
private fun equals(location: SmartLocation, other: Any?): Boolean {
    // The same reference matches at once, skipping the bitmap pixel comparison.
    if (location === other) return true
    if (other !is SmartLocation) return false
    val bitmap = location.bitmap
    val otherBitmap = other.bitmap
    // Two null bitmaps match, and exactly one null never matches; two non-null bitmaps match when
    // sameAs finds equal dimensions, config and pixels.
    val sameBitmap = if (bitmap == null || otherBitmap == null) bitmap === otherBitmap else bitmap.sameAs(otherBitmap)
    return location.location == other.location &&
        location.alias == other.alias &&
        location.iconKey == other.iconKey &&
        sameBitmap &&
        location.initials == other.initials &&
        location.quickAccessTimestamp == other.quickAccessTimestamp &&
        location.preferredStations == other.preferredStations
}

// The bitmap is left out so that content-equal bitmaps keep equal hash codes.
private fun hashCode(location: SmartLocation): Int {
    // Each step multiplies by 31 and adds the next field's hash, with null adding 0, so objects
    // that are equal under the custom equals always hash alike.
    var result = location.location.hashCode()
    result = 31 * result + (location.alias?.hashCode() ?: 0)
    result = 31 * result + (location.iconKey?.hashCode() ?: 0)
    result = 31 * result + (location.initials?.hashCode() ?: 0)
    result = 31 * result + (location.quickAccessTimestamp?.hashCode() ?: 0)
    result = 31 * result + location.preferredStations.hashCode()
    return result
}
