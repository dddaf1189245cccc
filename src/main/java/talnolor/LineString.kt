/*
 * Defines a line geometry as an ordered list of GeoPoint values, with its kotlinx.serialization
 * support. Serializing writes the single "coordinates" element through LineString.writeSelf.
 * Deserializing reads that element either sequentially or by index, and rejects a structure that
 * lacks it. Both directions share the lazily built list serializer in the companion.
 */
@file:OptIn(InternalSerializationApi::class)

package talnolor

import de.talnolor.model.GeoPoint

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@SerializableAnnotation
internal class LineString(val coordinates: List<GeoPoint>) : Geometry() {

    /**
     * Equality and hash use only coordinates, so two lines with the same points in the same order
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineString) return false


        if (coordinates != other.coordinates) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinates.hashCode()
    }

    override fun toString(): String {
        return "LineString(coordinates=$coordinates)"
    }

    companion object {
        /**
         * PUBLICATION lets concurrent first reads each build the serializer, but all of them then
         * get the first stored value; the cast to Any? lets one array hold any element type.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any?>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) {
                ListSerializer(GeoPoint.serializer()) as KSerializer<Any?>
            }
        )

        @JvmStatic
        fun writeSelf(self: LineString, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Element 0 is always written because the descriptor marks it as required.
            output.encodeSerializableElement(serialDesc, 0, childSerializers[0].value, self.coordinates)
        }

        fun serializer(): KSerializer<LineString> = LineStringSerializer
    }
}

@SerializableAnnotation2
internal object LineStringSerializer : GeneratedSerializer<LineString> {
    /**
     * One element: index 0, named coordinates, not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("LineString", this, 1).apply {
            addElement("coordinates", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(LineString.childSerializers[0].value)

    override fun deserialize(decoder: Decoder): LineString {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        // Bit 0 records that coordinates was read; the check after endStructure tests it.
        var setFields = 0
        var field1: List<GeoPoint>? = null
        // When the format reports sequential decoding, element 0 is read directly with no index
        // loop.
        return if (input.decodeSequentially()) {
            val x = input.decodeSerializableElement(
                serialDesc, 0, LineString.childSerializers[0].value, field1
            ) as List<GeoPoint>?
            setFields = setFields or 1
            x
        } else {
            var endOfInput = false
            while (!endOfInput) {
                // A repeated index 0 overwrites field1, passing the earlier value as the previous
                // one; any other index throws UnknownFieldException.
                when (val indexOrMarker = input.decodeElementIndex(serialDesc)) {
                    CompositeDecoder.DECODE_DONE -> endOfInput = true
                    0 -> {
                        field1 = input.decodeSerializableElement(
                            serialDesc, 0, LineString.childSerializers[0].value, field1
                        ) as List<GeoPoint>?
                        setFields = setFields or 1
                    }

                    else -> throw UnknownFieldException(indexOrMarker)
                }
            }
            field1
        }.also {
            input.endStructure(serialDesc)
            // For an empty object setFields stays 0, so this throws before the !! in the following
            // let can be reached.
            if ((setFields and 1) != 1) throwMissingFieldException(setFields, 1, serialDesc)
        }.let { LineString(it!!) }
    }

    override fun serialize(encoder: Encoder, value: LineString) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        LineString.writeSelf(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
