/*
 * Holds one route's optional reference, distance and duration text plus a segment list of
 * unspecified element type, with a custom toString.
 */
package talnolor

import java.util.ArrayList

data class RouteMode(
    val reference: String?,
    val distance: Int?,
    val duration: String?,
    val segments: ArrayList<*>
) {
    override fun toString(): String =
        "GisRoute(reference=$reference, distance=$distance, duration=$duration, segments=$segments)"
}
