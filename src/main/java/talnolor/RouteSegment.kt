/*
 * Value holder for one step of a route: name, road and manoeuvre types, text, orientation,
 * polyline index range, distance, duration and a list of notes. Equality compares all ten fields,
 * with notes compared by the list's own equals. hashCode mixes the same ten fields, so equal
 * segments hash alike.
 */
package talnolor

import androidx.compose.foundation.gestures.Orientation

/**
 * A segment of a route.
 */
public class RouteSegment(
    @JvmField public val name: String?,
    @JvmField public val roadType: RoadType,
    @JvmField public val manoeuvreType: ManoeuvreType,
    /**
     * Text describing the manoeuvre.
     */
    @JvmField public val manoeuvreText: String?,
    @JvmField public val orientation: Orientation,
    /**
     * The index in the polyline for the beginning of this segment.
     */
    @JvmField public val startIndexOnPolyline: Int?,
    /**
     * The index in the polyline for the end of this segment.
     */
    @JvmField public val endIndexOnPolyline: Int?,
    @JvmField public val distance: Int?,
    @JvmField public val duration: String?,
    /**
     * Any further notes for this segment.
     */
    @JvmField public val notes: ArrayList<Any>
) {
    public override fun equals(other: Any?): Boolean = this === other || (other is RouteSegment &&
        name == other.name &&
        roadType == other.roadType &&
        manoeuvreType == other.manoeuvreType &&
        manoeuvreText == other.manoeuvreText &&
        orientation == other.orientation &&
        startIndexOnPolyline == other.startIndexOnPolyline &&
        endIndexOnPolyline == other.endIndexOnPolyline &&
        distance == other.distance &&
        duration == other.duration &&
        notes == other.notes)

    /**
     * A nullable field contributes 0 when null. Each step adds the next field's hash to the
     * running value and multiplies by 31, and the notes hash is added last without a multiply. For
     * example, a null name makes h1 = 0.
     */
    public override fun hashCode(): Int {
        val h1 = (name?.hashCode() ?: 0) * 31
        val h2 = (roadType.hashCode() + h1) * 31
        val h3 = (manoeuvreType.hashCode() + h2) * 31
        val h4 = (h3 + (manoeuvreText?.hashCode() ?: 0)) * 31
        val h5 = (orientation.hashCode() + h4) * 31
        val h6 = ((startIndexOnPolyline?.hashCode() ?: 0) + h5) * 31
        val h7 = ((endIndexOnPolyline?.hashCode() ?: 0) + h6) * 31
        val h8 = ((distance?.hashCode() ?: 0) + h7) * 31
        val h9 = (h8 + (duration?.hashCode() ?: 0)) * 31
        return notes.hashCode() + h9
    }

    public override fun toString(): String {
        return "Segment(name=${this.name}, roadType=${this.roadType}, manoeuvreType=${this.manoeuvreType}, manoeuvreText=${this.manoeuvreText}, orientation=${this.orientation}, startIndexOnPolyline=${this.startIndexOnPolyline}, endIndexOnPolyline=${this.endIndexOnPolyline}, distance=${this.distance}, duration=${this.duration}, notes=${this.notes})"
    }
}
