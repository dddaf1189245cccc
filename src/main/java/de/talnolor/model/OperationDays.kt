/*
 * Holds a day-by-day operation bitmap for a date period, with a hand-written kotlinx.serialization
 * serializer. The constructor checks the bitmap length against the period's inclusive day count.
 * On the write path, Serializer opens a structure, calls the companion's writeSelf to emit the
 * non-default elements, and closes it. On the read path, elements are taken either in sequence or
 * by index, and the result is built through the constructor, so decoded data goes through the same
 * size check.
 */
package de.talnolor.model

import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * An operation days bitmap.
 *
 * @property periodBegin Begin of the period that is covered by the bitmap.
 * @property periodEnd End of the period that is covered by the bitmap.
 * @property bitfield One entry per day from periodBegin to periodEnd, both included.
 * @property description A short readable description of the operation days.
 */
@Serializable(OperationDays.Serializer::class)
data class OperationDays(
    val periodBegin: LocalDate? = null,
    val periodEnd: LocalDate? = null,
    val bitfield: BooleanArray? = null,
    val description: String? = null,
    val fromIndex: Int = -1,
    val toIndex: Int = -1
) {
    init {
        // The check runs only when all three are present, so a bitmap with no period, or a period
        // with no bitmap, is accepted as is.
        if (bitfield != null && periodBegin != null && periodEnd != null) {
            // daysUntil excludes the end day, so +1 makes the count inclusive: begin three days
            // before end gives 3 + 1 = 4 expected entries, and begin equal to end gives 1.
            val expectedSize = periodBegin.daysUntil(periodEnd) + 1
            if (expectedSize != bitfield.size)
                throw IllegalArgumentException("bitfield does not match period: $expectedSize/${bitfield.size}")
        }
    }

    // fromIndex and toIndex are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationDays) return false
        if (periodBegin != other.periodBegin) return false
        if (periodEnd != other.periodEnd) return false
        // BooleanArray equality is by identity, so arrays are compared by content; two null
        // bitfields count as equal, one null and one non-null do not.
        if (bitfield != null) {
            if (other.bitfield == null) return false
            if (!bitfield.contentEquals(other.bitfield)) return false
        } else if (other.bitfield != null) return false
        if (description != other.description) return false
        return true
    }

    /**
     * Combines the same four fields that equals compares, using contentHashCode for the array, so
     * objects that are equal also hash alike whatever their index values.
     */
    override fun hashCode(): Int {
        var result = periodBegin?.hashCode() ?: 0
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        result = 31 * result + (bitfield?.contentHashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * Element serializers indexed like the descriptor. Only the two date slots are filled: a
         * ContextualSerializer for LocalDate that falls back to the nullable ISO-8601 serializer.
         * The other four slots are null because their serializers are built where they are used.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers = arrayOf<KSerializer<*>?>(
            ContextualSerializer(LocalDate::class, LocalDateIso8601Serializer.nullable as KSerializer<LocalDate>, emptyArray()),
            ContextualSerializer(LocalDate::class, LocalDateIso8601Serializer.nullable as KSerializer<LocalDate>, emptyArray()),
            null,
            null,
            null,
            null
        )

        /**
         * Writes elements 0 to 5 in descriptor order and skips any still at its default (null, or
         * -1 for the indices) unless shouldEncodeElementDefault asks for defaults. An all-default
         * object therefore writes an empty structure when the format omits defaults.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: OperationDays, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The casts are needed because the array is typed KSerializer<*>; slots 0 and 1 must
            // stay non-null, or these casts fail.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.periodBegin != null)
                output.encodeNullableSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<LocalDate>, self.periodBegin)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.periodEnd != null)
                output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<LocalDate>, self.periodEnd)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.bitfield != null)
                output.encodeNullableSerializableElement(serialDesc, 2, BooleanArraySerializer(), self.bitfield)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.description != null)
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.description)
            // The indices are plain Ints, so -1 stands for unset here, matching the constructor
            // default and the starting value in deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.fromIndex != -1)
                output.encodeIntElement(serialDesc, 4, self.fromIndex)
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.toIndex != -1)
                output.encodeIntElement(serialDesc, 5, self.toIndex)
        }
    }
    @OptIn(InternalSerializationApi::class)
    object Serializer : GeneratedSerializer<OperationDays> {
        /**
         * Every element is optional, so input may omit any key and the decoder keeps its default
         * for it.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.OperationDays") {
            element("from", childSerializers()[0].descriptor, isOptional = true)
            element("to", childSerializers()[1].descriptor, isOptional = true)
            element("bits", childSerializers()[2].descriptor, isOptional = true)
            element("desc", childSerializers()[3].descriptor, isOptional = true)
            element("fromIndex", childSerializers()[4].descriptor, isOptional = true)
            element("toIndex", childSerializers()[5].descriptor, isOptional = true)
        }
        /**
         * endStructure must follow writeSelf so the format can close the object it opened.
         */
        override fun serialize(encoder: Encoder, value: OperationDays) {
            val output = encoder.beginStructure(descriptor)
            OperationDays.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
        /**
         * The order here must match the descriptor, since the descriptor builder reads each
         * element's descriptor from this array by position.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            (OperationDays.serializers[0] as KSerializer<LocalDate>).nullable,
            (OperationDays.serializers[1] as KSerializer<LocalDate>).nullable,
            BooleanArraySerializer().nullable,
            String.serializer().nullable,
            Int.serializer(),
            Int.serializer()
        )

        /**
         * Local variables start at the constructor defaults, so an element missing from the input
         * ends up as its default.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): OperationDays {
            val descriptor = descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            var from: LocalDate? = null
            var to: LocalDate? = null
            var bits: BooleanArray? = null
            var desc: String? = null
            var fromIndex = -1
            var toIndex = -1

            // A format that decodes sequentially supplies all six elements in order, so they are
            // read without asking for indices.
            if (compositeDecoder.decodeSequentially()) {
                from = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, OperationDays.serializers[0] as DeserializationStrategy<LocalDate?>, from)
                to = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, OperationDays.serializers[1] as DeserializationStrategy<LocalDate?>, to)
                bits = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BooleanArraySerializer(), bits)
                desc = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), desc)
                fromIndex = compositeDecoder.decodeIntElement(descriptor, 4)
                toIndex = compositeDecoder.decodeIntElement(descriptor, 5)
            } else {
                // Other formats hand out element indices in any order until -1; a repeated index
                // decodes again and overwrites the earlier value, with that value passed in as the
                // previous one.
                var decoding = true
                while (decoding) {
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            from = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, OperationDays.serializers[0] as DeserializationStrategy<LocalDate?>, from)
                        }
                        1 -> {
                            to = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, OperationDays.serializers[1] as DeserializationStrategy<LocalDate?>, to)
                        }
                        2 -> {
                            bits = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, BooleanArraySerializer(), bits)
                        }
                        3 -> {
                            desc = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), desc)
                        }
                        4 -> {
                            fromIndex = compositeDecoder.decodeIntElement(descriptor, 4)
                        }
                        5 -> {
                            toIndex = compositeDecoder.decodeIntElement(descriptor, 5)
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // endStructure runs before construction, so a bitfield that does not match the period
            // fails in the init block as an IllegalArgumentException only after the whole
            // structure is consumed.
            compositeDecoder.endStructure(descriptor)
            // fromIndex and toIndex are carried through unchanged, even though equals ignores
            // them.
            return OperationDays(
                from,
                to,
                bits,
                desc,
                fromIndex,
                toIndex,
            )
        }
    }
}
