package talnolor

import de.talnolor.model.Color

/**
 * How a shape on the map is drawn: stroke, fill, stacking order and icon; null where the shape
 * sets nothing and the map's default applies.
 */
interface StyleAttributes {
    val strokeWidth: Int?
    val strokeColor: Color?
    val strokeOpacity: Double?
    val fillColor: Color?
    val fillOpacity: Double?
    val zIndex: Int?
    val iconResName: String?
}
