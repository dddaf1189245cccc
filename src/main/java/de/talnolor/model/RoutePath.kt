/*
 * Stores a route line with its style and an Int-keyed map of locations, built from a point list,
 * an encoded polyline string or both. points and googleCodedPoly are computed lazily on first
 * access from whichever inputs were given.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable
import talnolor.HashCombiner
import talnolor.LazyPolylineDecoder
import talnolor.PolylineProvider

/**
 * Equality and hashing use style, locations and googleCodedPoly, never points, so comparing or
 * hashing a path built only from points first computes its encoded string.
 */
@Serializable(with = GisPolylineGoogleCodingSerializer::class)
class RoutePath(
    pointsInput: List<GeoPoint>?,
    val style: StyledLine?,
    val locations: Map<Int, Location>,
    encodedPolylineInput: String?
) {
    /**
     * Construction throws IllegalArgumentException when both pointsInput and encodedPolylineInput
     * are null.
     */
    init {
        require(pointsInput != null || encodedPolylineInput != null) {
            "at least one of the following parameters must be defined: points, googleCodedPoly"
        }
    }
    constructor(pointsSequence: List<GeoPoint>, style: StyledLine?) : this(pointsSequence, style, emptyMap(), null)
    constructor(style: StyledLine?, googleCodedPoly: String, locations: Map<Int, Location>) : this(null, style, locations, googleCodedPoly)

    val points: List<GeoPoint> by lazy(LazyPolylineDecoder(pointsInput, encodedPolylineInput))

    val googleCodedPoly: String by lazy(PolylineProvider(encodedPolylineInput, pointsInput))

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoutePath) {
            return false
        }
        val otherPath = other
        if (style != otherPath.style) {
            return false
        }
        if (locations != otherPath.locations) {
            return false
        }
        if (googleCodedPoly != otherPath.googleCodedPoly) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val styleHash = (style?.hashCode() ?: 0) * 31
        val hash = HashCombiner.combineHash(styleHash, 31, locations)
        return googleCodedPoly.hashCode() + hash
    }

    // serializer() comes from the serialization plugin, from the class annotation.
}
