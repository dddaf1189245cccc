/*
 * Stores a coordinate as two integers in millionths of a degree and serializes it as a structure
 * with the elements "lat" and "lon". The Double constructor scales and truncates into that integer
 * form, and the Double getters divide back by 1E6. Serializer.serialize opens a structure and
 * hands the field writes to the companion's writeSelf. Serializer.deserialize reads the two ints
 * either in order or by index, insists on both, and builds the point through the Int constructor.
 * equals, hashCode and toString all work on the raw integer pair.
 */
@file:OptIn(InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GeoPoint.Serializer::class)
class GeoPoint {
    private val latitudeE6: Int
    private val longitudeE6: Int

    constructor(latitudeE6: Int, longitudeE6: Int) {
        this.latitudeE6 = latitudeE6
        this.longitudeE6 = longitudeE6
    }

    /**
     * Scales by 1E6 and truncates toward zero with toInt, so 1.5 becomes 1500000 and -0.0000015
     * becomes -1, not -2; Double.toInt saturates at the Int bounds instead of wrapping.
     */
    constructor(latitude: Double, longitude: Double) : this((latitude * 1E6).toInt(), (longitude * 1E6).toInt())

    /**
     * Same raw E6 values as getLatitudeE6 and getLongitudeE6.
     */
    fun getLat() = latitudeE6
    fun getLon() = longitudeE6

    /**
     * Dividing by the Double 1E6 yields a Double, so 52520000 reads back as 52.52.
     */
    fun getLatitude() = latitudeE6 / 1E6
    fun getLongitude() = longitudeE6 / 1E6

    fun getLatitudeE6() = latitudeE6
    fun getLongitudeE6() = longitudeE6

    /**
     * Exactly (0, 0) counts as invalid; latitude must lie in -90e6..90e6 inclusive, and longitude
     * in -180e6 up to but excluding 360e6, so 200000000 passes; the Int sides are widened to
     * Double for these comparisons.
     */
    val isValid: Boolean
        get() = !(latitudeE6 == 0 && longitudeE6 == 0) && latitudeE6 <= 90e6 && latitudeE6 >= -90e6 &&
                longitudeE6 < 360e6 && longitudeE6 >= -180e6

    /**
     * Equality uses both integers, matching hashCode, so points that differ only below one
     * millionth of a degree compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is GeoPoint) {
            return false
        }

        if (latitudeE6 != other.latitudeE6) {
            return false
        }

        return longitudeE6 == other.longitudeE6
    }

    override fun hashCode(): Int {
        // For (1, 2) the result is 31 * 1 + 2 = 33.
        var result = latitudeE6
        result = 31 * result + longitudeE6
        return result
    }

    override fun toString(): String {
        return "[$latitudeE6, $longitudeE6]"
    }

    object Serializer : GeneratedSerializer<GeoPoint> {
        /**
         * writeSelf and deserialize rely on this element order: index 0 is latitude and index 1 is
         * longitude.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.GeoPoint") {
            element("lat", Int.serializer().descriptor)
            element("lon", Int.serializer().descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(Int.serializer(), Int.serializer())

        override fun serialize(encoder: Encoder, value: GeoPoint) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): GeoPoint {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var local0 = 0
            var local1 = 0
            // The sequential path applies only when the format promises every element in
            // descriptor order, so no index lookup is needed.
            if (dec.decodeSequentially()) {
                // We got true for "decodeSequentially()", read all properties in a sequence
                local0 = dec.decodeIntElement(descriptor, 0)
                // Bit 0x1 records that latitude arrived and 0x2 that longitude arrived; the check
                // after the loop tests both.
                bitMask0 =  bitMask0 or 0x1
                local1 = dec.decodeIntElement(descriptor, 1)
                bitMask0 =  bitMask0 or 0x2
            } else {
                var loopFlag = true
                while (loopFlag) {
                    // -1 marks the end of the structure, and any index other than 0 or 1 fails
                    // rather than being skipped.
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            local0 = dec.decodeIntElement(descriptor, 0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = dec.decodeIntElement(descriptor, 1)
                            bitMask0 =  bitMask0 or 0x2
                        }
                        else -> throw SerializationException("An unknown field for index $idx")
                    }
                }
            }
            dec.endStructure(descriptor)
            // both coordinates are required
            if (0x3 != (bitMask0 and 0x3)) {
                // With only "lat" present the mask is 0x1, and 0x1 & 0x3 is not 0x3, so this
                // throws and names "lon" as missing.
                throwMissingFieldException(bitMask0, 0x3, descriptor)
            }
            // The decoded values are already in E6 form, so the Int constructor is used and
            // nothing is rescaled.
            return GeoPoint(local0, local1)
        }
    }

    companion object {
        /**
         * Must run between beginStructure and endStructure on the same descriptor, writing
         * latitude at index 0 and then longitude at index 1.
         */
        @JvmStatic fun writeSelf(self: GeoPoint, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.latitudeE6)
            output.encodeIntElement(serialDesc, 1, self.longitudeE6)
        }
        // serializer() comes from the serialization plugin, which returns Serializer as the
        // class annotation names it.
    }
}
