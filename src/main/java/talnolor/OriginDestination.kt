/*
 * Immutable trip endpoint holding scheduled and real-time times, dates and platforms, plus
 * optional coordinates and notes.
 */
package talnolor

import java.util.ArrayList

data class OriginDestination(
    val name: String,
    val type: StationKind,
    val time: String,
    val date: String,
    val realTimeTime: String?,
    val realTimeDate: String?,
    val latitude: Double?,
    val longitude: Double?,
    val platform: PlatformInfo2?,
    val realTimePlatform: PlatformInfo2?,
    val notes: ArrayList<Any>,
) {
    /**
     * Pairs the nullable latitude and longitude and passes them to GeoMath.toCoordinate unchecked.
     */
    fun toLatLng(): GeoCoordinate = GeoMath.toCoordinate(latitude to longitude)

    /**
     * Hand-built string that includes a fixed timezone=null entry, although the class has no
     * timezone property.
     */
    override fun toString(): String =
        "OriginDestination(name=" + name + ", type=" + type + ", time=" + time + ", date=" + date +
            ", timezone=null, realTimeTime=" + realTimeTime + ", realTimeDate=" + realTimeDate +
            ", latitude=" + latitude + ", longitude=" + longitude + ", platform=" + platform +
            ", realTimePlatform=" + realTimePlatform + ", notes=" + notes + ")"
}
