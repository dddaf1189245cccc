/*
 * Models an axis-aligned box given by a lower-left and an upper-right GeoPoint, with membership,
 * center and enclosing-box helpers, plus a hand-written serializer for the two corners. Reads
 * compare the corners' E6 integer coordinates, while boundingRect works in Double degrees.
 * Serialization goes through Serializer, which encodes element 0 (lowerLeft) and then element 1
 * (upperRight) via writeSelf. Decoding collects the corners and a seen-bit mask, and the
 * mask-checking constructor rejects input that lacks a corner.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Neither the constructors nor contains check that lowerLeft is actually below and left of
 * upperRight; callers must keep that order or contains and center give meaningless results.
 */
@Serializable(with = BoundingBox.Serializer::class)
class BoundingBox {

    val lowerLeft: GeoPoint
    val upperRight: GeoPoint

    constructor(lowerLeft: GeoPoint, upperRight: GeoPoint) {
        this.lowerLeft = lowerLeft
        this.upperRight = upperRight
    }

    // Used by the serializer: both fields are required, so both bits must be set in seen
    constructor(seen: Int, lowerLeft: GeoPoint?, upperRight: GeoPoint?) {
        // Bit 1 stands for lowerLeft and bit 2 for upperRight, so a seen of 1 fails here because 1
        // and 3 is 1; the !! below is only reached once both corners were decoded.
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, Serializer.descriptor)
        }
        this.lowerLeft = lowerLeft!!
        this.upperRight = upperRight!!
    }

    /**
     * Both corners are built with GeoPoint's Int constructor, so the four values must be in
     * whatever unit that constructor takes.
     */
    constructor(lowerLeftLatitude: Int, lowerLeftLongitude: Int, upperRightLatitude: Int, upperRightLongitude: Int) : this(GeoPoint(lowerLeftLatitude, lowerLeftLongitude), GeoPoint(upperRightLatitude, upperRightLongitude))

    val lowerLeftLatitude: Double
        get() = this.lowerLeft.getLatitude()

    val lowerLeftLongitude: Double
        get() = this.lowerLeft.getLongitude()

    val upperRightLatitude: Double
        get() = this.upperRight.getLatitude()

    val upperRightLongitude: Double
        get() = this.upperRight.getLongitude()

    val corners: Array<GeoPoint>
        get() = arrayOf(this.lowerLeft, this.upperRight)

    /**
     * Inclusive on all four edges, compared as E6 integers; for example a point whose latitude
     * equals upperRight's latitude still counts as inside, and a null point is outside.
     */
    operator fun contains(point: GeoPoint?): Boolean {
        if (point == null) {
            return false
        } else {
            val minLatitude = this.lowerLeft.getLatitudeE6()
            val maxLatitude = this.upperRight.getLatitudeE6()
            val latitude = point.getLatitudeE6()
            // Longitude is read only once latitude is in range; otherwise the check ends early
            // with false.
            if (minLatitude <= latitude && latitude <= maxLatitude) {
                val minLongitude = this.lowerLeft.getLongitudeE6()
                val maxLongitude = this.upperRight.getLongitudeE6()
                val longitude = point.getLongitudeE6()
                return (minLongitude <= longitude && longitude <= maxLongitude)
            } else {
                return false
            }
        }
    }

    /**
     * Integer midpoint of the E6 values, truncated by integer division; lowerLeft latitude 1000000
     * and upperRight 2000001 give 1500000.
     */
    val center: GeoPoint
        get() {
            val minLatitude = lowerLeft.getLatitudeE6();
            val maxLatitude = upperRight.getLatitudeE6();
            val centerLatitude = (minLatitude + maxLatitude) / 2;

            val minLongitude = lowerLeft.getLongitudeE6();
            val maxLongitude = upperRight.getLongitudeE6();
            val centerLongitude = (minLongitude + maxLongitude) / 2;

            return GeoPoint(centerLatitude, centerLongitude);
        }

    override fun toString(): String {
        return "($lowerLeft, $upperRight)"
    }

    companion object {
        /**
         * Returns the smallest box enclosing every point, using Double degrees; points (1.0, 5.0)
         * and (3.0, 2.0) give lowerLeft (1.0, 2.0) and upperRight (3.0, 5.0). On an empty list no
         * point updates the four values, so the corners are built from the starting Int.MAX_VALUE
         * and Int.MIN_VALUE numbers. The list is only read.
         */
        fun boundingRect(bounds: MutableList<GeoPoint>): BoundingBox {
            var minLatitude = Int.MAX_VALUE.toDouble()
            var minLongitude = Int.MAX_VALUE.toDouble()
            var maxLatitude = Int.MIN_VALUE.toDouble()
            var maxLongitude = Int.MIN_VALUE.toDouble()
            for (p in bounds) {
                val latitude = p.getLatitude()
                val longitude = p.getLongitude()
                minLatitude = if (minLatitude > latitude) latitude else minLatitude
                minLongitude = if (minLongitude > longitude) longitude else minLongitude
                maxLatitude = if (maxLatitude < latitude) latitude else maxLatitude
                maxLongitude = if (maxLongitude < longitude) longitude else maxLongitude
            }
            return BoundingBox(GeoPoint(minLatitude, minLongitude), GeoPoint(maxLatitude, maxLongitude))
        }

        /**
         * Always writes both corners, index 0 then 1, matching the element order in
         * Serializer.descriptor.
         */
        @JvmStatic
        fun writeSelf(self: BoundingBox, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, GeoPoint.Serializer, self.lowerLeft)
            output.encodeSerializableElement(serialDesc, 1, GeoPoint.Serializer, self.upperRight)
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }

    object Serializer : GeneratedSerializer<BoundingBox> {
        /**
         * The serial name is "de.talnolor.model.GeoRect", not the class name, and encoded data is
         * matched by that name. The false flag makes both corners required.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.GeoRect") {
            // The element descriptors come from childSerializers, so index 0 and 1 here must stay
            // aligned with that array and with the indices in deserialize and writeSelf.
            element("lowerLeft", childSerializers()[0].descriptor)
            element("upperRight", childSerializers()[1].descriptor)
        }

        override fun deserialize(decoder: Decoder): BoundingBox {
            val theDescriptor = this.descriptor
            val composite = decoder.beginStructure(theDescriptor)
            var localBitMask = 0
            var localVal0: GeoPoint? = null
            var localVal1: GeoPoint? = null
            var loop = true
            // In sequential mode the format supplies elements in descriptor order, so both are
            // read directly and the mask is set to 3 up front.
            if (composite.decodeSequentially()) {
                localBitMask = 3
                localVal0 = composite.decodeSerializableElement(theDescriptor, 0, GeoPoint.Serializer, localVal0)
                localVal1 = composite.decodeSerializableElement(theDescriptor, 1, GeoPoint.Serializer, localVal1)
            } else {
                // Elements may arrive in any order; each index sets its bit, -1 ends the
                // structure, and any other index throws. A repeated index passes the earlier value
                // as the previous value and overwrites it.
                while (loop) {
                    when (val localI = composite.decodeElementIndex(theDescriptor)) {
                        0 -> {
                            localVal0 = composite.decodeSerializableElement(theDescriptor, 0, GeoPoint.Serializer, localVal0)
                            localBitMask = localBitMask or 1
                        }
                        1 -> {
                            localVal1 = composite.decodeSerializableElement(theDescriptor, 1, GeoPoint.Serializer, localVal1)
                            localBitMask = localBitMask or 2
                        }
                        -1 -> loop = false
                        else -> throw SerializationException("An unknown field for index ${localI}")
                    }
                }
            }
            // endStructure runs before construction, so a missing corner is reported only after
            // the whole structure has been consumed.
            composite.endStructure(theDescriptor)
            // The mask constructor throws the missing-field exception unless both bits are set.
            return BoundingBox(localBitMask, localVal0, localVal1)
        }

        override fun serialize(encoder: Encoder, obj: BoundingBox) {
            val theDescriptor = this.descriptor
            val output = encoder.beginStructure(theDescriptor)

            BoundingBox.writeSelf(obj, output, theDescriptor)
            output.endStructure(theDescriptor)
        }

        /**
         * A new array is built on each call, and the descriptor initializer calls this once per
         * element.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val childSerializers = arrayOf<KSerializer<*>>(GeoPoint.Serializer, GeoPoint.Serializer)

            return childSerializers
        }

        /**
         * BoundingBox is not generic, so there are no type-parameter serializers.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

    }
}
