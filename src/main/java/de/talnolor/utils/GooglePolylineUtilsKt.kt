@file:JvmName("GooglePolylineUtilsKt")

package de.talnolor.utils

import de.talnolor.model.GeoPoint

/**
 * Appends an encoded number to the buffer.
 */
private fun appendEncodedValue(long: Long, buffer: StringBuilder) {
    // The left shift with inversion for negatives is zigzag sign encoding: -1 becomes 1 and 1
    // becomes 2, so the lowest bit holds the sign.
    var v = long shl 1
    if (long < 0) {
        v = v.inv()
    }
    while (v >= 0x20) {
        // Each 5-bit chunk except the last has 0x20 set to mark that more follow; adding 63 keeps
        // the characters printable.
        buffer.append(((0x20L or (v and 0x1f)) + 63).toInt().toChar())
        v = v shr 5
    }
    buffer.append((v + 63).toInt().toChar())
}

/**
 * Encodes a path into a string using the encoded polyline algorithm.
 *
 * Each coordinate is stored as the difference to the previous one. A value is shifted left by
 * one bit (inverted if negative), split into 5-bit chunks starting from the right, every chunk
 * except the last is ORed with 0x20, and 63 is added to get a printable character.
 */
internal fun encodeGooglePolyline(path: List<GeoPoint>): String {

    val buffer = StringBuilder()
    var latitude: Long
    var longitude: Long
    var previousLatitude = 0L
    var previousLongitude = 0L

    path.forEach { point ->
        val latitudeE6 = point.getLatitudeE6()
        val longitudeE6 = point.getLongitudeE6()
        // reduce the precision by one decimal place
        latitude = (latitudeE6 / 10).toLong()
        longitude = (longitudeE6 / 10).toLong()

        // encode the deltas and append them as characters
        appendEncodedValue(latitude - previousLatitude, buffer)
        appendEncodedValue(longitude - previousLongitude, buffer)

        // save previous value for delta calculation
        previousLatitude = latitude
        previousLongitude = longitude
    }

    return buffer.toString()
}

/**
 * Decode an encoded path string into a sequence of [GeoPoint].
 */
internal fun decodeGooglePolyline(encodedString: String?): List<GeoPoint> {

    if (encodedString.isNullOrEmpty()) {
        return emptyList()
    }

    val poly = ArrayList<GeoPoint>()
    var index = 0
    val len = encodedString.length
    var lat = 0
    var lng = 0

    while (index < len) {
        var b: Int
        var shift = 0
        var result = 0
        do {
            // A truncated string makes the index run past the end and throws.
            b = encodedString[index++].code - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 0x20)
        // This undoes zigzag encoding; the value is a delta and is added to the running sum.
        lat += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
        shift = 0
        result = 0
        do {
            b = encodedString[index++].code - 63
            result = result or (b and 0x1f shl shift)
            shift += 5
        } while (b >= 0x20)
        lng += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)
        // Multiplying by 10 turns the decoded values back into the E6 units that GeoPoint takes,
        // which is the reverse of the division in encodeGooglePolyline.
        poly.add(GeoPoint(lat * 10, lng * 10))
    }

    return poly
}
