package talnolor

import de.talnolor.model.GeoPoint
import de.talnolor.utils.decodeGooglePolyline

// Returns the given points, decoding them from the encoded polyline if none were given
class LazyPolylineDecoder(@JvmField val points: List<GeoPoint>?, @JvmField val encodedPolyline: String?) : Function0<List<GeoPoint>> {
    /**
     * Throws if both the points and the encoded polyline are null.
     */
    override fun invoke(): List<GeoPoint> = points ?: decodeGooglePolyline(encodedPolyline!!)
}
