/*
 * Describes a result holding a required station table plus an optional list of revitalized
 * locations, and defines its kotlinx serializer by hand. Serialize opens a structure and delegates
 * element writing to writeSelf, while deserialize reads elements by index and records which ones
 * arrived in a bitmask. Element indices 0 and 1 must match across the descriptor, writeSelf,
 * childSerializers and deserialize.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.Serializable

@talnolor.SerializableAnnotation
public data class StationTableResult(
    public val stationTable: StationTable,
    public val revitalizedLocations: List<RevitalizedLocation> = emptyList()
) {
    /**
     * childSerializers holds one slot per element index; slot 0 stays null because the station
     * table serializer is obtained directly wherever it is needed.
     */
    public companion object {
        @JvmField
        public val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(RevitalizedLocation.serializer())
        )

        /**
         * Returns the single Serializer object, so every caller shares one descriptor instance.
         */
        public fun serializer(): KSerializer<StationTableResult> = Serializer

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun writeSelf(self: StationTableResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, StationTable.serializer(), self.stationTable)
            // The list is written only when the encoder asks for defaults or the list is
            // non-empty; an empty list with a default-skipping encoder therefore leaves the key
            // out, and deserialize later restores it as emptyList.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.revitalizedLocations != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<List<RevitalizedLocation>>, self.revitalizedLocations)
            }
        }
    }

    public object Serializer : GeneratedSerializer<StationTableResult> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.StationTableResult") {
            // This calls the override below rather than the companion field, so index 0 gets a
            // real serializer instead of null.
            element("stationTable", childSerializers()[0].descriptor)
            element("revitalizedLocations", childSerializers()[1].descriptor, isOptional = true)
        }
        /**
         * The non-null assertion relies on slot 1 of the companion array always being filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StationTable.serializer(), Companion.childSerializers[1]!!)
        override fun serialize(encoder: Encoder, value: StationTableResult) {
            val composite = encoder.beginStructure(descriptor)
            StationTableResult.writeSelf(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): StationTableResult {
            val fDesc = descriptor
            // bit 0: stationTable read, bit 1: revitalizedLocations read
            var bitMask = 0
            val composite = decoder.beginStructure(fDesc)
            val args = childSerializers
            var FstationTable: StationTable? = null
            var FrevitalizedLocations: List<RevitalizedLocation>? = null
            // In sequential mode the decoder promises every element in index order, so both are
            // read once and both bits are set at once.
            if (composite.decodeSequentially()) {
                FstationTable = composite.decodeSerializableElement(fDesc, 0, StationTable.serializer(), null)
                FrevitalizedLocations = composite.decodeSerializableElement(fDesc, 1, args[1] as DeserializationStrategy<List<RevitalizedLocation>>, null)
                bitMask = 3
            } else {
                while (true) {
                    val fIdx = composite.decodeElementIndex(fDesc)
                    when (fIdx) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Passes the value read so far, which matters only if the same index
                            // shows up more than once.
                            FstationTable = composite.decodeSerializableElement(fDesc, 0, StationTable.serializer(), FstationTable)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            FrevitalizedLocations = composite.decodeSerializableElement(fDesc, 1, args[1] as DeserializationStrategy<List<RevitalizedLocation>>, FrevitalizedLocations)
                            bitMask = bitMask or 2
                        }
                        else -> throw SerializationException("An unknown field for index ${fIdx}")
                    }
                }
            }
            // Ends the structure only after DECODE_DONE, so the decoder has consumed every
            // element.
            composite.endStructure(fDesc)
            // Input with only revitalizedLocations gives bitMask 2; 2 and 1 is 0, so the missing
            // station table raises an error.
            return StationTableResult(
                if ((bitMask and 1) != 1) {
                    // The library's check returns Unit but always throws here.
                    throwMissingFieldException(bitMask, 1, fDesc)
                    FstationTable!!
                } else {
                    FstationTable!!
                },
                FrevitalizedLocations ?: emptyList()
            )
        }
        /**
         * The class has no type parameters, so there are no parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
