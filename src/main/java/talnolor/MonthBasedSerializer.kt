/*
 * Serialises kotlinx-datetime's DateTimeUnit.MonthBased as a structure with a single Int element
 * that holds its months count. The descriptor is built lazily, once, from
 * MonthBasedElementsBuilder.instance, and both directions read it before opening a structure.
 * Serialising writes element 0 and closes the structure. Deserialising reads element 0 either
 * sequentially or by index, then rebuilds the unit from that value.
 */
package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MonthBasedSerializer : KSerializer<DateTimeUnit.MonthBased> {
    /**
     * In PUBLICATION mode, concurrent first calls may each build a descriptor, but only one of the
     * results is kept.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor("kotlinx.datetime.MonthBased", builderAction = MonthBasedElementsBuilder.instance)
    }

    override fun deserialize(decoder: Decoder): DateTimeUnit.MonthBased {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)

        var val0 = 0
        var flags = 0

        // When the decoder reports sequential access, element 0 is read directly and marked as
        // present.
        if (decoder2.decodeSequentially()) {
            val0 = decoder2.decodeIntElement(descriptor, 0)
            flags = 1
        } else {
            var index = 0
            // Reads indices until DECODE_DONE. A repeated index 0 overwrites the earlier value,
            // and any other index throws UnknownFieldException.
            while (index != CompositeDecoder.DECODE_DONE) {
                index = decoder2.decodeElementIndex(descriptor)

                when (index) {
                    0 -> {
                        val0 = decoder2.decodeIntElement(descriptor, 0)
                        flags = flags or 1
                    }
                    else -> {
                        if (index != CompositeDecoder.DECODE_DONE) {
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
        }

        decoder2.endStructure(descriptor)

        // flags stays 0 only when element 0 never appeared. For example, an empty structure fails
        // with a MissingFieldException that names "months".
        if (flags == 0) {
            throw MissingFieldException("months", descriptor.serialName)
        }

        return DateTimeUnit.MonthBased(val0)
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.MonthBased) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeIntElement(descriptor, 0, value.months)
        encoder2.endStructure(descriptor)
    }
}
