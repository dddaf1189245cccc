package talnolor

import de.talnolor.model.GeoPoint
import de.talnolor.utils.encodeGooglePolyline

/**
 * Returns encodedPolyline, or encodes points as a google polyline if encodedPolyline is null.
 */
class PolylineProvider(val encodedPolyline: String?, val points: List<GeoPoint>?) : () -> String {
	override fun invoke(): String {
		// Fails with a null pointer error when both the encoded polyline and the points are null.
		return encodedPolyline ?: encodeGooglePolyline(points!!)
	}
}
