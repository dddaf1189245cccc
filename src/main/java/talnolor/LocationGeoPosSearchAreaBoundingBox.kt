/*
 * A search area given by a lower-left and an upper-right GeoPoint, compared by value over both
 * corners.
 */
package talnolor

import de.talnolor.model.GeoPoint

public class LocationGeoPosSearchAreaBoundingBox(
    public val boundingBoxLL: GeoPoint,
    public val boundingBoxUR: GeoPoint,
) : LocationGeoPosSearchArea {
    public override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is LocationGeoPosSearchAreaBoundingBox) return false
        if(this.boundingBoxLL != other.boundingBoxLL) return false
        if(this.boundingBoxUR != other.boundingBoxUR) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = boundingBoxLL.hashCode()
        // The 31-multiplier mix depends on order, so swapped corners usually hash differently,
        // matching equals, which treats them as unequal.
        result = 31 * result + boundingBoxUR.hashCode()
        return result
    }

    public override fun toString(): String =
        "LocationGeoPosSearchAreaBoundingBox(boundingBoxLL=${boundingBoxLL}, boundingBoxUR=${boundingBoxUR})"
}
