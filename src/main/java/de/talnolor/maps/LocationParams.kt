/*
 * Holds how a location is drawn as a map marker: icon, anchor, priority, z-order, title and
 * selection state. Equality also compares the locations' icons, and the z-index helpers change
 * this instance and return it for chaining.
 */
package de.talnolor.maps

import android.graphics.Bitmap
import android.graphics.PointF
import de.talnolor.model.Location
import talnolor.StyledMarkerAppearance

/**
 * zIndex defaults to the location's iconValue plus 1009, so iconValue 3 gives 1012;
 * setZIndexOffset uses the same base.
 */
data class LocationParams @JvmOverloads constructor(
    val location: Location,
    val resource: Int = 0,
    val type: LocationParamsType,
    var bitmap: Bitmap? = null,
    var anchor: PointF = PointF(0.5f, 0.5f),
    var iconPriority: Int = PRIORITY_NORMAL,
    var zIndex: Float = location.iconValue + 1009f,
    var title: String? = location.name,
    var markerAppearance: StyledMarkerAppearance? = null,
    val selected: Boolean = false,
    val clusteredLocations: List<Location> = emptyList(),
    val clickable: Boolean = true
) {
    // Params for equal locations still differ when the locations' icons differ
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocationParams
        // The icon is compared explicitly, in addition to Location equality.
        if (location != other.location || location.icon != other.location.icon) return false
        if (resource != other.resource) return false
        if (type != other.type) return false
        if (bitmap != other.bitmap) return false
        if (anchor != other.anchor) return false
        if (iconPriority != other.iconPriority) return false
        if (zIndex != other.zIndex) return false
        if (title != other.title) return false
        if (markerAppearance != other.markerAppearance) return false
        if (selected != other.selected) return false
        if (clusteredLocations != other.clusteredLocations) return false
        return clickable == other.clickable
    }

    /**
     * Adds to the current value, so calls accumulate: 1012 raised by 2 twice gives 1016.
     */
    fun incZIndex(amount: Float): LocationParams = apply { zIndex += amount }

    fun setZIndexOffset(zIndex: Float): LocationParams = apply { this.zIndex = zIndex + 1009f }

    companion object {
        const val PRIORITY_NORMAL = 1000
        const val PRIORITY_IMPORTANT = 2000
        const val PRIORITY_CRITICAL = 4000
        /**
         * Connection stops share the critical value; AB connections rank one higher.
         */
        const val PRIORITY_CONNECTION_STOP = 4000
        const val PRIORITY_CONNECTION_AB = 4001
    }
}
