package talnolor

import de.talnolor.utils.decodeGooglePolyline

// Returns the given points, decoding them from the encoded polyline if none were given
class LazyPolylineDecoder(@JvmField val points: List<*>?, @JvmField val encodedPolyline: String?) : Function0<List<*>> {
    /**
     * Throws if both the points and the encoded polyline are null.
     */
    override fun invoke(): List<*> = points ?: decodeGooglePolyline(encodedPolyline!!)
}
