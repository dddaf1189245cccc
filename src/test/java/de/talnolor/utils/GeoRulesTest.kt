/*
 * Checks the polyline codec and distanceInMeters on GeoPoints, which hold degrees times a million
 * as integers.
 */
package de.talnolor.utils

import de.talnolor.model.GeoPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GeoRulesTest {

    @Test
    fun encodedPolylinesDecodeToE6PointsAndBack() {
        // the worked example of the encoded polyline algorithm: (38.5, -120.2), (40.7, -120.95), (43.252, -126.453)
        val encoded = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"
        val points = decodeGooglePolyline(encoded)
        // Each coordinate is degrees times 1,000,000, so 38.5 becomes 38500000 and -120.95 becomes
        // -120950000.
        assertEquals(listOf(GeoPoint(38500000, -120200000), GeoPoint(40700000, -120950000), GeoPoint(43252000, -126453000)), points)
        assertEquals(encoded, encodeGooglePolyline(points))
        // A null input decodes to an empty list instead of throwing.
        assertEquals(emptyList<GeoPoint>(), decodeGooglePolyline(null))
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun aTruncatedPolylineIsRefused() {
        // The string stops partway through a point, and the decoder throws when it reads past the
        // end.
        decodeGooglePolyline("_p~iF~ps|U_ulL")
    }

    @Test
    fun distancesAreInMetersAndZeroForTheSamePoint() {
        val point = GeoPoint(52520000, 13405000)
        assertEquals(0, distanceInMeters(point, GeoPoint(52520000, 13405000)))
        // one degree of latitude on the WGS84 equator radius is 111,319 m
        val degree = distanceInMeters(GeoPoint(0, 0), GeoPoint(1000000, 0))
        assertTrue("$degree", degree in 111318..111320)
        // Swapping the two points gives the same distance.
        assertEquals(degree, distanceInMeters(GeoPoint(1000000, 0), GeoPoint(0, 0)))
    }
}
