package de.talnolor.model

import talnolor.ArrayListSerializer
import talnolor.CompositeDecoder
import talnolor.CompositeEncoder
import talnolor.Decoder
import talnolor.DeserializationStrategy
import talnolor.EMPTY_SERIALIZER_ARRAY
import talnolor.Encoder
import talnolor.GeneratedSerializer
import talnolor.KSerializer
import talnolor.PluginGeneratedSerialDescriptor
import talnolor.SerialDescriptor
import kotlinx.serialization.Serializable
import talnolor.SerializationStrategy
import talnolor.SerializerAnnotation
import talnolor.UnknownFieldException
import talnolor.throwMissingFieldException

@Serializable
public data class StationTableResult(
    public val stationTable: StationTable,
    public val revitalizedLocations: List<RevitalizedLocation> = emptyList()
) {
    public companion object {
        @JvmField
        public val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ArrayListSerializer(RevitalizedLocation.serializer())
        )

        public fun serializer(): KSerializer<StationTableResult> = Serializer

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        public fun writeSelf(self: StationTableResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, StationTable.StationTableSerializer, self.stationTable)
            // An empty list equals the default, so it is written only when the encoder asks for
            // defaults; decoding an absent field yields the same empty list.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.revitalizedLocations != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<List<RevitalizedLocation>>, self.revitalizedLocations)
            }
        }
    }

    @SerializerAnnotation
    public object Serializer : GeneratedSerializer<StationTableResult> {
        /**
         * The element count 2 and the order of addElement calls fix the indices 0 and 1 used in
         * writeSelf and deserialize; true marks the optional element.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.StationTableResult", this, 2).apply {
            addElement("stationTable", false)
            addElement("revitalizedLocations", true)
        }
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StationTable.StationTableSerializer, Companion.childSerializers[1]!!)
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
            // In sequential mode both elements arrive in index order and all are present, so the
            // mask is set to 3 without checking.
            if (composite.decodeSequentially()) {
                FstationTable = composite.decodeSerializableElement(fDesc, 0, StationTable.StationTableSerializer, null)
                FrevitalizedLocations = composite.decodeSerializableElement(fDesc, 1, args[1] as DeserializationStrategy<List<RevitalizedLocation>>, null)
                bitMask = 3
            } else {
                while (true) {
                    val fIdx = composite.decodeElementIndex(fDesc)
                    when (fIdx) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The previous value is passed in, so a repeated key is decoded
                            // against what was already read.
                            FstationTable = composite.decodeSerializableElement(fDesc, 0, StationTable.StationTableSerializer, FstationTable)
                            bitMask = bitMask or 1
                        }
                        1 -> {
                            FrevitalizedLocations = composite.decodeSerializableElement(fDesc, 1, args[1] as DeserializationStrategy<List<RevitalizedLocation>>, FrevitalizedLocations)
                            bitMask = bitMask or 2
                        }
                        else -> throw UnknownFieldException(fIdx)
                    }
                }
            }
            composite.endStructure(fDesc)
            return StationTableResult(
                if ((bitMask and 1) != 1) {
                    throwMissingFieldException(bitMask, 1, fDesc)
                } else {
                    FstationTable!!
                },
                FrevitalizedLocations ?: emptyList()
            )
        }
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }
}
