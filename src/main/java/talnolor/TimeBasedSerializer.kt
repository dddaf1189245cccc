/*
 * Encodes a kotlinx-datetime time-based unit as a one-field structure that holds its length in
 * nanoseconds, and rebuilds the unit from that field. Decoding handles both formats that supply
 * elements in order and formats that report element indices, and it fails if the field never
 * appears.
 */
package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [DateTimeUnit.TimeBased] values, stored as their length in nanoseconds.
 */
internal object TimeBasedSerializer : KSerializer<DateTimeUnit.TimeBased> {
    /**
     * Built on first use. PUBLICATION lets racing threads each build a descriptor but keeps only
     * the first one, which is harmless because every build is identical.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor("kotlinx.datetime.TimeBased") {
            element<Long>("nanoseconds")
        }
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.TimeBased) {
        encoder.beginStructure(descriptor).run {
            // One hour, for example, is written as the single element 3600000000000.
            encodeLongElement(TimeBasedSerializer.descriptor, 0, value.nanoseconds)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.TimeBased {
        var nanoseconds: Long = 0
        var nanosecondsSet = false // whether the field was present in the input

        decoder.beginStructure(descriptor).run {
            // Formats that promise every element in declared order skip the index loop and read
            // element 0 directly.
            if (decodeSequentially()) {
                nanoseconds = decodeLongElement(descriptor, 0)
                nanosecondsSet = true
            } else {
                loop@ while (true) {
                    // Any index other than 0 or DECODE_DONE means the input names an element this
                    // descriptor does not declare.
                    when (val index = decodeElementIndex(descriptor)) {
                        0 -> {
                            nanoseconds = decodeLongElement(descriptor, 0)
                            nanosecondsSet = true
                        }

                        CompositeDecoder.DECODE_DONE -> break@loop
                        else -> throwUnknownIndexException(index)
                    }
                }
            }

            endStructure(descriptor)
        }

        // Without this check, input lacking the field would leave nanoseconds at 0 and pass a zero
        // length on to the constructor.
        if (!nanosecondsSet) {
            throw MissingFieldException("nanoseconds", descriptor.serialName)
        }

        // The TimeBased constructor requires a positive length, so a decoded 0 or negative value
        // is rejected here.
        return DateTimeUnit.TimeBased(nanoseconds)
    }
}
