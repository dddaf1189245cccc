/*
 * Carries four optional properties, a nullable CommonBlock and lists of HCIHimMessage,
 * TechnicalInfo and String, and converts them to and from any kotlinx.serialization format through
 * a hand-written GeneratedSerializer. Serializer.serialize opens a structure and hands off to the
 * companion write, which skips properties still at their defaults unless the format asks for
 * defaults. Serializer.deserialize reads elements into locals while setting one seen1 bit per
 * element, then the bitmask constructor keeps the decoded values and resets the rest to defaults.
 * Element indices 0 to 3 must keep the same order across the descriptor, the serializers array,
 * write, deserialize and the bit masks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor


import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
@Serializable(with = HimSearchResult.Serializer::class)
class HimSearchResult : HCIServiceResult {
    /**
     * Defaults to null; write compares against null and the bitmask constructor restores null, so
     * a different default would have to change in all three places.
     */
    private var common: CommonBlock? = null

    /**
     * The empty-list defaults of the three lists are what write compares against to skip an
     * element, and what the bitmask constructor falls back to when an element was not decoded.
     */
    private var msgL: List<HCIHimMessage> = emptyList()

    private var techInfoL: List<TechnicalInfo> = emptyList()
    private var techMsgL: List<String> = emptyList()

    /**
     * The no-argument constructor leaves every property at its default.
     */
    constructor() : super()

    companion object {
        // Serializers of the properties by index; null where the property has its own serializer
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ArrayListSerializer(HCIHimMessage.serializer()),
            ArrayListSerializer(TechnicalInfo.serializer()),
            ArrayListSerializer(StringSerializer)
        )

        @JvmStatic
        fun write(self: HimSearchResult, `output`: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each element is written only when the format wants defaults or the value differs
            // from its default; e.g. with an empty msgL and shouldEncodeElementDefault false for
            // index 1, msgL is left out of the output entirely.
            if (`output`.shouldEncodeElementDefault(serialDesc, 0) || self.common != null) {
                // The nullable encode call is used because common may still be null when the
                // format asks for defaults to be written.
                `output`.encodeNullableSerializableElement(serialDesc, 0, CommonBlock.Serializer, self.common)
            }
            if (`output`.shouldEncodeElementDefault(serialDesc, 1) || self.msgL != emptyList<HCIHimMessage>()) {
                // The unchecked cast matches the list serializer held at index 1 of the
                // serializers array; list equality with emptyList() compares contents, so any
                // non-empty list is written.
                `output`.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<List<HCIHimMessage>>, self.msgL)
            }
            if (`output`.shouldEncodeElementDefault(serialDesc, 2) || self.techInfoL != emptyList<TechnicalInfo>()) {
                `output`.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<TechnicalInfo>>, self.techInfoL)
            }
            if (`output`.shouldEncodeElementDefault(serialDesc, 3) || self.techMsgL != emptyList<String>()) {
                `output`.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<List<String>>, self.techMsgL)
            }
        }

    }

    // Used by the serializer; each bit of seen1 marks a property that was decoded
    constructor(seen1: Int, common: CommonBlock?, msgL: List<HCIHimMessage>, techInfoL: List<TechnicalInfo>, techMsgL: List<String>) : super(0) {
        // Bit 0x0001 stands for common, 0x0002 for msgL, 0x0004 for techInfoL and 0x0008 for
        // techMsgL; e.g. seen1 = 0x0005 keeps the passed common and techInfoL and resets msgL and
        // techMsgL to empty lists, whatever was passed for them.
        if (seen1 and 0x0001 == 0) {
            this.common = null
        } else this.common = common

        if (seen1 and 0x0002 == 0) {
            this.msgL = emptyList()
        } else this.msgL = msgL

        if (seen1 and 0x0004 == 0) {
            this.techInfoL = emptyList()
        } else this.techInfoL = techInfoL

        if (seen1 and 0x0008 == 0) {
            this.techMsgL = emptyList()
        } else this.techMsgL = techMsgL
    }

    @SerializerAnnotation
    object Serializer : GeneratedSerializer<HimSearchResult> {
        /**
         * All four elements are flagged optional, so a decoder accepts input that omits any of
         * them; the order of addElement calls defines the indices used everywhere else.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_HimSearch", this, 4).apply {
                addElement("common", true)
                addElement("msgL", true)
                addElement("techInfoL", true)
                addElement("techMsgL", true)
            }

        /**
         * Index 0 is wrapped in nullable because common can be null; indices 1 to 3 come from the
         * serializers array, where those slots are set, so the non-null assertions hold.
         */
        public override fun childSerializers(): Array<KSerializer<*>> {
            val typeParamsSerializers: Array<KSerializer<*>?> = HimSearchResult.serializers
            return arrayOf(
                 CommonBlock.Serializer.nullable,
                 (typeParamsSerializers)[(1)]!!,
                 (typeParamsSerializers)[(2)]!!,
                 (typeParamsSerializers)[(3)]!!
            )
        }

        public override fun deserialize(decoder: Decoder): HimSearchResult {
            val descriptor: SerialDescriptor = this.descriptor
            val composite_input: CompositeDecoder = decoder.beginStructure(descriptor)
            var local_local_seen1: Int = (0).toInt()
            var local_local_common: CommonBlock? = null
            var local_local_msgL: List<HCIHimMessage>? = null
            var local_local_techInfoL: List<TechnicalInfo>? = null
            var local_local_techMsgL: List<String>? = null
            val typeParamsSerializers: Array<KSerializer<*>?> = HimSearchResult.serializers
            // When the decoder reports sequential decoding, all four elements are read in index
            // order and every bit is set, giving seen1 = 0x000F.
            if (composite_input.decodeSequentially()) {
                local_local_common = composite_input.decodeNullableSerializableElement(Serializer.descriptor, 0, CommonBlock.Serializer, local_local_common)
                local_local_seen1 = local_local_seen1 or 0x0001
                local_local_msgL = composite_input.decodeSerializableElement(Serializer.descriptor, 1, (typeParamsSerializers)[(1)] as DeserializationStrategy<List<HCIHimMessage>>, local_local_msgL)
                local_local_seen1 = local_local_seen1 or 0x0002
                local_local_techInfoL = composite_input.decodeSerializableElement(Serializer.descriptor, 2, (typeParamsSerializers)[(2)] as DeserializationStrategy<List<TechnicalInfo>>, local_local_techInfoL)
                local_local_seen1 = local_local_seen1 or 0x0004
                local_local_techMsgL = composite_input.decodeSerializableElement(Serializer.descriptor, 3, (typeParamsSerializers)[(3)] as DeserializationStrategy<List<String>>, local_local_techMsgL)
                local_local_seen1 = local_local_seen1 or 0x0008
            } else {
                var local_local_index: Int = 0
                // Otherwise elements arrive in any order until decodeElementIndex returns -1; a
                // repeated index decodes again with the previous value passed in, and an index
                // outside 0 to 3 aborts with UnknownFieldException.
                local_loop@ while (true) {
                    local_local_index = composite_input.decodeElementIndex(Serializer.descriptor)
                    when (local_local_index) {
                        -1 -> break@local_loop
                        (0) -> {
                            local_local_common = composite_input.decodeNullableSerializableElement(Serializer.descriptor, 0, CommonBlock.Serializer, local_local_common)
                            local_local_seen1 = local_local_seen1 or 0x0001
                        }
                        (1) -> {
                            local_local_msgL = composite_input.decodeSerializableElement(Serializer.descriptor, 1, (typeParamsSerializers)[(1)] as DeserializationStrategy<List<HCIHimMessage>>, local_local_msgL)
                            local_local_seen1 = local_local_seen1 or 0x0002
                        }
                        (2) -> {
                            local_local_techInfoL = composite_input.decodeSerializableElement(Serializer.descriptor, 2, (typeParamsSerializers)[(2)] as DeserializationStrategy<List<TechnicalInfo>>, local_local_techInfoL)
                            local_local_seen1 = local_local_seen1 or 0x0004
                        }
                        (3) -> {
                            local_local_techMsgL = composite_input.decodeSerializableElement(Serializer.descriptor, 3, (typeParamsSerializers)[(3)] as DeserializationStrategy<List<String>>, local_local_techMsgL)
                            local_local_seen1 = local_local_seen1 or 0x0008
                        }
                        else -> {
                             throw UnknownFieldException(local_local_index)
                        }
                    }
                }
            }
            // The structure is closed before the result is built, since every beginStructure must
            // be paired with endStructure.
            composite_input.endStructure(descriptor)
            // Missing lists become empty lists only to satisfy the non-null parameter types; the
            // constructor resets them anyway when their seen1 bit is clear.
            return HimSearchResult(
                /* seen = */ (local_local_seen1), 
                /* common = */ (local_local_common), 
                /* msgL = */ (local_local_msgL ?: emptyList()), 
                /* techInfoL = */ (local_local_techInfoL ?: emptyList()), 
                /* techMsgL = */ (local_local_techMsgL ?: emptyList())
            )
        }

        public override fun serialize(encoder: Encoder, value: HimSearchResult) {
            val descriptor: SerialDescriptor = this.descriptor
            val composite_output: CompositeEncoder = encoder.beginStructure(descriptor)
            // Encoding logic is shared with the companion write and runs between the
            // beginStructure and endStructure calls.
            HimSearchResult.write(value, composite_output, descriptor)
            composite_output.endStructure(descriptor)
        }

        public override fun typeParametersSerializers(): Array<KSerializer<*>> {
            // HimSearchResult has no type parameters, so there are no serializers to report.
            return emptyArray()
        }

    }
}
