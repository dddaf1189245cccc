/*
 * Holds a service result made of an optional common block, a list of journeys and a list of
 * technical message strings, and converts it to and from any kotlinx.serialization format through
 * JourneyGraphPosSerializer. To serialize, the serializer opens a structure, writeSelf writes each
 * element that differs from its default, and the serializer closes the structure. To deserialize,
 * the serializer reads the elements into locals and sets one bit per element it reads. The seen
 * constructor then replaces every unread element with its default: null for common, and an empty
 * list for jnyL and techMsgL.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The with argument sends all serialization of this class through JourneyGraphPosSerializer. The
 * element names and indices in its descriptor must therefore stay in step with the constructor and
 * with writeSelf.
 */
@Serializable(with = HCIServiceResult_JourneyStructGraphPos.Companion.JourneyGraphPosSerializer::class)
class HCIServiceResult_JourneyStructGraphPos(
    private var _common: CommonBlock? = null,
    private var _jnyL: List<Journey> = emptyList(),
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {
    val common by PropertyDelegates.delegateNullable(this::_common, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    val jnyL by PropertyDelegates.delegate(this::_jnyL, emptyList(), "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    // Used by the serializer; each bit of seen marks an element that was decoded
    constructor(seen: Int, common: CommonBlock?, jnyL: List<Journey>?, techMsgL: List<String>?) : this(
        if ((seen and 1) == 0) null else common,
        if ((seen and 2) == 0) emptyList() else jnyL!!,
        if ((seen and 4) == 0) emptyList() else techMsgL!!
    )

    companion object {
        // Indexed by element number; slot 0 is null because common is written with
        // CommonBlock.serializer() directly.
        val childSerializers: Array<KSerializer<out Any?>?> =
            arrayOf(null, ListSerializer(Journey.serializer()), ListSerializer(String.serializer()))


        // Each element is written only when the encoder asks for defaults or when the value
        // differs from its default. For example, an empty journey list is left out, and on
        // decoding the seen constructor rebuilds it as emptyList(). The unchecked casts rely on
        // slots 1 and 2 of childSerializers holding list serializers of the matching element
        // types.
        @Suppress("UNCHECKED_CAST")
        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun writeSelf(self: HCIServiceResult_JourneyStructGraphPos, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._common != null)
                output.encodeNullableSerializableElement(serialDesc, 0, CommonBlock.serializer(), self._common)
            // The != test compares list contents, so any empty list counts as the default and is
            // skipped, whatever its class.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self._jnyL != emptyList<Journey>())
                output.encodeSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<List<Journey>>, self._jnyL)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.techMsgL != emptyList<String>())
                output.encodeSerializableElement(serialDesc, 2, childSerializers[2] as SerializationStrategy<List<String>>, self.techMsgL)
        }

        object JourneyGraphPosSerializer : GeneratedSerializer<HCIServiceResult_JourneyStructGraphPos> {
            /**
             * All three elements are marked optional, so input that lacks any of them still
             * decodes. Indices 0, 1 and 2 follow the order of the addElement calls, and writeSelf
             * and deserialize use the same numbers.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_JourneyStructGraphPos", this, 3).apply {
                addElement("common", true)
                addElement("jnyL", true)
                addElement("techMsgL", true)
            }

            /**
             * The array follows element order. Slot 0 is built here as a nullable CommonBlock
             * serializer because the shared array leaves that slot null.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(CommonBlock.serializer().nullable, childSerializers[1]!!, childSerializers[2]!!)

            @OptIn(ExperimentalSerializationApi::class)
            @Suppress("ThrowsCount")
            override fun deserialize(decoder: Decoder): HCIServiceResult_JourneyStructGraphPos {
                val z: SerialDescriptor = descriptor
                val tz: CompositeDecoder = decoder.beginStructure(z)
                val childSerArr: Array<KSerializer<out Any?>?> = childSerializers
                var cs: CommonBlock? = null
                var jnyL: List<Journey>? = null
                var techMsgL: List<String>? = null
                var bitMask = 0
                // When the format decodes sequentially, all three elements are read in order
                // without asking for indices, so all three bits end up set.
                if (tz.decodeSequentially()) {
                    cs = tz.decodeNullableSerializableElement(z, 0, CommonBlock.serializer(), cs) as CommonBlock?
                    bitMask = bitMask or 0x00000001
                    jnyL = tz.decodeSerializableElement(z, 1, childSerArr[1]!!, jnyL) as List<Journey>?
                    bitMask = bitMask or 0x00000002
                    techMsgL = tz.decodeSerializableElement(z, 2, childSerArr[2]!!, techMsgL) as List<String>?
                    bitMask = bitMask or 0x00000004
                } else {
                    var readFlag = true
                    while (readFlag) {
                        // On this path, elements may arrive in any order. Each branch passes the
                        // value read so far as the old value, and -1 ends the loop. Any other
                        // index throws UnknownFieldException.
                        when (val idx = tz.decodeElementIndex(z)) {
                            0 -> {
                                cs = tz.decodeNullableSerializableElement(z, 0, CommonBlock.serializer(), cs) as CommonBlock?
                                bitMask = bitMask or 0x00000001
                            }
                            1 -> {
                                jnyL = tz.decodeSerializableElement(z, 1, childSerArr[1]!!, jnyL) as List<Journey>?
                                bitMask = bitMask or 0x00000002
                            }
                            2 -> {
                                techMsgL = tz.decodeSerializableElement(z, 2, childSerArr[2]!!, techMsgL) as List<String>?
                                bitMask = bitMask or 0x00000004
                            }
                            -1 -> readFlag = false
                            else -> throw UnknownFieldException(idx)
                        }
                    }
                }
                tz.endStructure(z)
                // Example: input holding only jnyL leaves bitMask = 2, so the result has a null
                // common, the decoded journeys and an empty techMsgL.
                return HCIServiceResult_JourneyStructGraphPos(bitMask, cs, jnyL, techMsgL)
            }

            override fun serialize(encoder: Encoder, value: HCIServiceResult_JourneyStructGraphPos) {
                val output: CompositeEncoder = encoder.beginStructure(descriptor)
                HCIServiceResult_JourneyStructGraphPos.writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
        }
    }
}
