/*
 * Serializes a record of one required Int and four nullable Ints through a hand-written
 * GeneratedSerializer, using the library's internal serializer API. serialize opens a structure
 * and hands the writing to write$Self, which always writes himX and writes each nullable field
 * only when it is non-null or the format asks for defaults. deserialize reads either all elements
 * in order or indexed elements until the decoder reports the end, records the ones it saw in a
 * bitmask, and rejects input that lacks himX. The element indices 0 to 4 must agree across the
 * descriptor, childSerializers, write$Self and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = JourneyHimMsg.JourneyHimMsgSerializer::class)
class JourneyHimMsg(
    private var himX: Int,
    private var fIdx: Int? = null,
    private var fLocX: Int? = null,
    private var tIdx: Int? = null,
    private var tLocX: Int? = null
) {

    object JourneyHimMsgSerializer : GeneratedSerializer<JourneyHimMsg> {
        /**
         * Declares five elements; the position of each addElement call is the index used by every
         * encode and decode call below, and only himX is marked required.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIJourneyHimMsg", this, 5).apply {
            addElement("himX", isOptional = false)
            addElement("fIdx", isOptional = true)
            addElement("fLocX", isOptional = true)
            addElement("tIdx", isOptional = true)
            addElement("tLocX", isOptional = true)
        }

        /**
         * Element serializers in descriptor order; the nullable wrappers let elements 1 to 4 carry
         * an explicit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(),
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable
        )

        override fun serialize(encoder: Encoder, value: JourneyHimMsg) {
            val compositeOutput = encoder.beginStructure(descriptor)
            `write$Self`(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): JourneyHimMsg {
            val composite = decoder.beginStructure(descriptor)
            // Bit i is set once element i has been read; input holding only himX and tIdx ends
            // with 1 or 8, which is 9.
            var seen1 = 0
            var himX = 0
            var fIdx: Int? = null
            var fLocX: Int? = null
            var tIdx: Int? = null
            var tLocX: Int? = null
            // Sequential mode: the format promises every element in declaration order, so all five
            // are read directly and seen1 becomes 31, all five low bits set.
            if (composite.decodeSequentially()) {
                himX = composite.decodeIntElement(descriptor, 0)
                fIdx = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), fIdx)
                fLocX = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), fLocX)
                tIdx = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), tIdx)
                tLocX = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), tLocX)
                seen1 = 31
            } else {
                var ind = 1
                while (ind != 0) {
                    // Indexed mode: the decoder returns element indices in input order until -1;
                    // any index outside 0 to 4 throws UnknownFieldException, and a repeated index
                    // overwrites the earlier value.
                    when (val index = composite.decodeElementIndex(descriptor)) { // decode from stream
                        -1 -> ind = 0 // no more
                        0 -> {
                            // himX
                            seen1 = seen1 or 1
                            himX = composite.decodeIntElement(descriptor, 0)
                        }
                        1 -> {
                            // fIdx
                            seen1 = seen1 or 2
                            fIdx = composite.decodeNullableSerializableElement(descriptor, 1, Int.serializer(), fIdx)
                        }
                        2 -> {
                            // fLocX
                            seen1 = seen1 or 4
                            fLocX = composite.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), fLocX)
                        }
                        3 -> {
                            // tIdx
                            seen1 = seen1 or 8
                            tIdx = composite.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), tIdx)
                        }
                        4 -> {
                            // tLocX
                            seen1 = seen1 or 16
                            tLocX = composite.decodeNullableSerializableElement(descriptor, 4, Int.serializer(), tLocX)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before the required-field check, so a missing himX is
            // reported only after the whole object has been consumed.
            composite.endStructure(descriptor)
            // himX is required
            if (1 != (seen1 and 1)) {
                // Reached when bit 0 is clear, e.g. seen1 = 6 from fIdx and fLocX alone: 6 and 1
                // is 0, so the missing element is reported using the mask 1 and the descriptor.
                throwMissingFieldException(seen1, 1, descriptor)
            }
            // Named arguments make the order of fIdx and tIdx here irrelevant; optional elements
            // absent from the input stay null, matching the constructor defaults.
            return JourneyHimMsg(
                himX = himX,
                fIdx = fIdx,
                tIdx = tIdx,
                fLocX = fLocX,
                tLocX = tLocX
            )
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
    }

    // serializer() is the one the serialization plugin makes from @Serializable(with = ...): it
    // returns JourneyHimMsgSerializer.
    companion object {
        /**
         * Nullable elements are skipped when null unless shouldEncodeElementDefault says the
         * format wants defaults; because a skipped element decodes back to null, a round trip
         * restores the same values.
         */
        @JvmStatic
        fun `write$Self`(self: JourneyHimMsg, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.himX)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.fIdx != null) output.encodeNullableSerializableElement(serialDesc, 1, Int.serializer(), self.fIdx)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.fLocX != null) output.encodeNullableSerializableElement(serialDesc, 2, Int.serializer(), self.fLocX)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.tIdx != null) output.encodeNullableSerializableElement(serialDesc, 3, Int.serializer(), self.tIdx)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.tLocX != null) output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.tLocX)
        }
    }
}
