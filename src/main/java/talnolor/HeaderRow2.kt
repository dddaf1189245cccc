/*
 * Holds one header row, made of a nullable background, an integer height and a list of column
 * contents, and carries a kotlinx.serialization serializer for it. Encoding runs from serialize
 * into writeSelf, which writes the three elements in index order 0, 1, 2. Decoding reads them
 * either in one sequential pass or index by index, records each element it sees as a bit, and
 * hands that mask to the secondary constructor, which rejects incomplete input. The companion's
 * lazySerializers array, indexed by element index, is shared by childSerializers, deserialize and
 * writeSelf.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Header row.
 *
 * @property background Background as [HeaderContentDto].
 * @property height Height of the row.
 * @property columns List of [HeaderContentDto] contained in the row.
 */
public data class HeaderRow2(
        public val background: HeaderContentDto?,
        public val height: Int,
        public val columns: List<HeaderContentDto>
) {

    /**
     * Deserialization constructor; all three fields must have been seen.
     */
    public constructor(
            seenMask: Int,
            background: HeaderContentDto?,
            height: Int,
            columns: List<HeaderContentDto>?
    ) : this(
            // the field check runs before any field is assigned
            background.also {
                // Bits 0, 1 and 2 stand for background, height and columns, so a complete row
                // gives 7. For example, seenMask 5 lacks height: 5 and 7 is 5, so a missing-field
                // exception built from the descriptor is thrown here, before columns!! can fail
                // with a null pointer error.
                if (7 != (seenMask and 7)) {
                    throwMissingFieldException(seenMask, 7, HeaderRowSerializer.descriptor)
                }
            },
            height,
            columns!!
    )

    override fun toString(): String =
            "HeaderRowDto(background=$background, height=$height, columns=$columns)"

    public object HeaderRowSerializer : GeneratedSerializer<HeaderRow2> {
        /**
         * All three elements are added as not optional, so input that lacks any of them fails in
         * the secondary constructor instead of falling back to a default.
         */
        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("de.rendavia.mobility.ticket.common.HeaderRowDto", this, 3).apply {
                    addElement("background", false)
                    addElement("height", false)
                    addElement("columns", false)
                }

        /**
         * Index 1 uses the built-in Int serializer because its lazySerializers slot is null, and
         * index 0 is wrapped as nullable to match the background property.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = lazySerializers
            return arrayOf(serializers[0]!!.value.nullable, Int.serializer(), serializers[2]!!.value)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): HeaderRow2 {
            val input = decoder.beginStructure(descriptor)
            val serializers = lazySerializers
            var background: HeaderContentDto?
            var height: Int
            var columns: List<HeaderContentDto>?
            var bits: Int
            // In sequential mode all three elements arrive in order, so the mask is set to 7 at
            // once.
            if (input.decodeSequentially()) {
                background = input.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value, null) as HeaderContentDto?
                height = input.decodeIntElement(descriptor, 1)
                columns = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, null) as List<HeaderContentDto>
                bits = 7
            } else {
                // These are placeholders only: the bits, not these values, decide whether a field
                // counts as present.
                bits = 0
                background = null
                columns = null
                height = 0
                while (true) {
                    // -1 ends the structure, and any index other than 0, 1 or 2 is rejected with
                    // UnknownFieldException.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> break
                        0 -> {
                            // The value decoded so far is passed as the previous value, so a key
                            // seen twice is handed the earlier result.
                            background = input.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value, background) as HeaderContentDto?
                            bits = bits or 1
                        }
                        1 -> {
                            height = input.decodeIntElement(descriptor, 1)
                            bits = bits or 2
                        }
                        2 -> {
                            columns = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, columns) as List<HeaderContentDto>
                            bits = bits or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // The mask goes to the secondary constructor, which throws unless it is 7.
            return HeaderRow2(bits, background, height, columns)
        }

        override fun serialize(encoder: Encoder, value: HeaderRow2) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    public companion object {
        /**
         * There is one entry per element index. PUBLICATION mode lets concurrent first calls each
         * build a serializer, while every reader sees the first one stored.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val lazySerializers: Array<Lazy<KSerializer<Any>>?> =
            arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { HeaderContentDto.serializer() as KSerializer<Any> },
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HeaderContentDto.serializer()) as KSerializer<Any> },
            )

        public fun serializer(): KSerializer<HeaderRow2> = HeaderRowSerializer

        /**
         * All three elements are always written, with background going through the nullable path
         * even when it is null, since none of them is optional in the descriptor.
         */
        @JvmStatic
        public fun writeSelf(self: HeaderRow2, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers = lazySerializers
            output.encodeNullableSerializableElement(
                serialDesc,
                0,
                serializers[0]!!.value,
                self.background
            )
            output.encodeIntElement(serialDesc, 1, self.height)
            output.encodeSerializableElement(
                serialDesc,
                2,
                serializers[2]!!.value,
                self.columns
            )

        }
    }
}
