/*
 * Converts a GeoRect's corners into a BoundingBox, returning null if either corner is invalid.
 */
package talnolor

import de.talnolor.model.BoundingBox

import de.talnolor.model.GeoRect

fun GeoRect.buildRangeFilter(): BoundingBox? {
    val bbox = BoundingBox(
        this.lowerLeft.x,
        this.upperRight.x,
        this.lowerLeft.y,
        this.upperRight.y,
        16
    )
    if (!this.lowerLeft.isValid || !this.upperRight.isValid) return null
    return bbox
}
