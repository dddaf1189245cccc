package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ring around a coordinate of the HCI requests ("HCIGeoRing"): the centre and the largest
 * distance from it in metres. A radius of -1 means that no ring is given, only the centre.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGeoRing")
class GeoRouteQuery(
    @SerialName("cCrd") private var center: GeoPoint,
    @SerialName("maxDist") private var radius: Int = -1,
    @SerialName("minDist") private var minDist: Int = 0
) {
    fun getCenter(): GeoPoint = center

    fun getRadius(): Int = radius

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    companion object {
        /** The generated serializer, under the name that the requests that embed a ring use. */
        val Serializer: KSerializer<GeoRouteQuery>
            get() = serializer()
    }
}
