/*
 * Defines the journey-search service result and a hand-written kotlinx.serialization serializer
 * for it. The descriptor declares three optional elements under one serial name: a nullable common
 * block, a journey list and a list of technical message strings. Encoding goes through writeSelf,
 * which skips elements still at their defaults unless the format asks for defaults. Decoding
 * accepts elements either sequentially or by index in any order, and it fills anything not read
 * with the constructor defaults. The companion's serializers array is shared by both directions
 * and is indexed by element position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = JourneySearchResult.JourneySearchResultSerializer::class)
class JourneySearchResult 
(
    private var common: CommonBlock? = null,
    private var jnyL: List<Journey> = listOf(),
    private var techMsgL: List<String> = listOf()
) : HCIServiceResult() {
    
    companion object {
        
        /**
         * Positions match element indices 0–2; slot 0 is null because common is always handled
         * through CommonBlock.Serializer directly.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
            ArrayListSerializer(Journey.JourneySerializer),
            ArrayListSerializer(StringSerializer)
        )
        
        /**
         * Must be called between beginStructure and endStructure, as serialize does.
         */
        fun writeSelf(self: JourneySearchResult, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null common is omitted unless the format requests defaults; a non-null one is
            // always written.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.common != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, CommonBlock.Serializer, self.common)
            }
            // List equality is structural, so comparing with this empty list tests emptiness
            // whatever the list implementation is.
            val empty = kotlin.collections.listOf<Any>()
            // A jnyL with two journeys is written, but an empty one is omitted unless defaults are
            // requested; techMsgL below follows the same rule.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.jnyL != empty) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<List<Journey>>, self.jnyL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.techMsgL != empty) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<String>>, self.techMsgL)
            }
        }
    }
    
    @SerializerAnnotation
    object JourneySearchResultSerializer: GenericSerializer<JourneySearchResult> {
        /**
         * The count 3 must match the addElement calls, and `true` marks each element optional, so
         * input lacking them still decodes.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_CheckInJourneySearch",this, 3).apply {
            addElement("common", true)
            addElement("jnyL", true)
            addElement("techMsgL", true)
        }
        /**
         * Order must match the descriptor indices; the nullable wrapper lets common accept an
         * explicit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            CommonBlock.Serializer.nullable,
            JourneySearchResult.serializers[1]!!,
            JourneySearchResult.serializers[2]!!
        )
        override fun deserialize(decoder: Decoder): JourneySearchResult {
            val desc = descriptor
            val compositeDecoder = decoder.beginStructure(desc)
            val serializers = JourneySearchResult.serializers
            var common: CommonBlock? = null
            var jnyL: List<Journey>? = null
            var techMsgL: List<String>? = null
            // Sequential mode means the format delivers every element in declared order, so
            // indices are read without decodeElementIndex.
            if (compositeDecoder.decodeSequentially()) {
                common = compositeDecoder.decodeNullableSerializableElement(desc, 0, CommonBlock.Serializer, null)
                jnyL = compositeDecoder.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<List<Journey>>, null)
                techMsgL = compositeDecoder.decodeSerializableElement(desc, 2, serializers[2] as DeserializationStrategy<List<String>>, null)
            } else {
                var cont = true
                // Reads indices until -1 (decoding done); a repeated index passes the earlier
                // value as the old value, and any index beyond 2 raises UnknownFieldException.
                while (cont) {
                    when (val i = compositeDecoder.decodeElementIndex(desc)) {
                        -1 -> cont = false
                        0 -> common = compositeDecoder.decodeNullableSerializableElement(desc, 0, CommonBlock.Serializer, common)
                        1 -> jnyL = compositeDecoder.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<List<Journey>>, jnyL)
                        2 -> techMsgL = compositeDecoder.decodeSerializableElement(desc, 2, serializers[2] as DeserializationStrategy<List<String>>, techMsgL)
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            // endStructure follows the last element so the decoder can finish and check the
            // structure.
            compositeDecoder.endStructure(desc)
            // elements that were not read keep their defaults
            return JourneySearchResult(common, jnyL ?: listOf(), techMsgL ?: listOf())
        }
        /**
         * Wraps writeSelf in begin/endStructure for this descriptor.
         */
        override fun serialize(encoder: Encoder, obj: JourneySearchResult) {
            val desc = descriptor
            val compositeEncoder = encoder.beginStructure(desc)
            JourneySearchResult.writeSelf(obj, compositeEncoder, desc)
            compositeEncoder.endStructure(desc)
        }
        /**
         * The class has no type parameters, so no parameter serializers are needed.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
