/*
 * Wraps a GeoJSON object with an id and optional title and url, and serves its style attributes
 * from the object's "style" member by delegation.
 */
package de.talnolor.model

import kotlinx.serialization.json.JsonObject
import talnolor.StyleAttributes

class MapGeometry(
    val id: String,
    val geoJson: JsonObject,
    val title: String? = null,
    val url: String? = null,
    iconResName: String? = null
) : StyleAttributes {
    /**
     * The safe cast passes null when geoJson has no "style" entry or it is not a JSON object.
     */
    val style = SvgStyleAttributes(geoJson["style"] as? JsonObject, iconResName)

    /**
     * Computed once from title, url, geoJson and id, leaving out iconResName; equals and hashCode
     * both rely only on it.
     */
    private val contentHash = (title + url + geoJson + id).hashCode()

    override fun equals(other: Any?): Boolean =
        other is MapGeometry && other.contentHash == contentHash

    override fun hashCode(): Int {
        return contentHash
    }

    override val strokeWidth: Int? by style::strokeWidth
    override val strokeColor: Color? by style::strokeColor
    override val strokeOpacity: Double? by style::strokeOpacity
    override val fillColor: Color? by style::fillColor
    override val fillOpacity: Double? by style::fillOpacity
    override val iconResName: String? by style::iconResName
    override val zIndex: Int? by style::zIndex

    companion object
}
