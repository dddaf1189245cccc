@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@Serializable(with = HciConnectionReliability.Serializer::class)
class HciConnectionReliability(
    var alternative: HciReliabilityType = HciReliabilityType.UNDEF,
    var original: HciReliabilityType = HciReliabilityType.UNDEF
) {

    /**
     * Used by [Serializer]: a property whose bit in [seen] is not set keeps its default.
     */
    constructor(seen: Int, alternative: HciReliabilityType?, original: HciReliabilityType?) : this(
        alternative = if ((seen and 1) == 0) HciReliabilityType.UNDEF else alternative!!,
        original = if ((seen and 2) == 0) HciReliabilityType.UNDEF else original!!
    )

    companion object {
        private val serializers: Array<KSerializer<HciReliabilityType>> = arrayOf(
            HciReliabilityType.serializer(),
            HciReliabilityType.serializer()
        )

        /**
         * Writes the properties of [self] to [output]; a property holding its default is only
         * written when the encoder asks for it.
         */
        fun writeSelf(self: HciConnectionReliability, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // UNDEF is the default, so a value equal to it is skipped unless the encoder is set to
            // write defaults; the decoder restores UNDEF for the missing field.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.alternative != HciReliabilityType.UNDEF)
                output.encodeSerializableElement(
                    serialDesc,
                    0,
                    serializers[0],
                    self.alternative
                )
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.original != HciReliabilityType.UNDEF)
                output.encodeSerializableElement(
                    serialDesc,
                    1,
                    serializers[1],
                    self.original
                )
        }

    }

    /**
     * [KSerializer] for the parent class.
     */
    object Serializer : GeneratedSerializer<HciConnectionReliability> {
        /**
         * The serial name is the full class name expected on the wire, not the Kotlin class name.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCIConnectionReliability",
            Serializer,
            2
        ).apply {
            // Both elements are optional, so decoding succeeds with either or both absent.
            addElement("alternative", true)
            addElement("original", true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                serializers[0],
                serializers[1]
            )
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        override fun deserialize(decoder: Decoder): HciConnectionReliability {
            var bitMask0 = 0
            var field1: HciReliabilityType? = null
            var field2: HciReliabilityType? = null

            val input = decoder.beginStructure(descriptor)
            val wasCompat = input.decodeSequentially()
            // In sequential mode both elements are always present, so both bits are set.
            if (wasCompat) {
                field1 = input.decodeSerializableElement(descriptor, 0, serializers[0], field1)
                bitMask0 = bitMask0 or 1
                field2 = input.decodeSerializableElement(descriptor, 1, serializers[1], field2)
                bitMask0 = bitMask0 or 2
            } else while (true) {
                // Bit 1 marks alternative and bit 2 marks original; an unset bit makes the
                // constructor use UNDEF.
                when (val decodedIndex = input.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> {
                        field1 = input.decodeSerializableElement(descriptor, 0, serializers[0], field1)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        field2 = input.decodeSerializableElement(descriptor, 1, serializers[1], field2)
                        bitMask0 = bitMask0 or 2
                    }
                    else -> throw UnknownFieldException(decodedIndex)
                }
            }
            input.endStructure(descriptor)
            // With only "original" present the mask is 2, giving alternative = UNDEF.
            return HciConnectionReliability(bitMask0, field1, field2)
        }

        override fun serialize(encoder: Encoder, value: HciConnectionReliability) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }
}
