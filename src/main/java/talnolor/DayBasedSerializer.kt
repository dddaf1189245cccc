/*
 * Converts kotlinx-datetime day-based units to and from a structure with a single integer element,
 * "days", for kotlinx.serialization. Serialize writes the count as element 0. Deserialize reads it
 * either sequentially or through an index loop, and throws when the field never appears.
 */
package talnolor

import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object DayBasedSerializer : KSerializer<DateTimeUnit.DayBased> {
    /**
     * PUBLICATION mode lets racing threads each build the descriptor, but only the first result is
     * kept, so every caller sees one instance.
     */
    private val descriptorLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildClassSerialDescriptor("kotlinx.datetime.DayBased") {
            element<Int>("days")
        }
    }
    override val descriptor: SerialDescriptor by descriptorLazy

    override fun deserialize(decoder: Decoder): DateTimeUnit.DayBased {
        var days: Int
        // Sequential decoding always reads element 0, so the flag starts true and only the index
        // loop resets it.
        var seen = true

        val output = decoder.beginStructure(descriptor)
        if (output.decodeSequentially()) {
            days = output.decodeIntElement(descriptor, 0)
        } else {
            days = 0
            seen = false
            while (true) {
                val index = output.decodeElementIndex(descriptor)
                if (index == -1) break
                if (index != 0) {
                    UnknownFieldHelper.fail(index)
                }
                // If "days" repeats, each read overwrites the last, so the final value wins.
                days = output.decodeIntElement(descriptor, 0)
                seen = true
            }
        }

        output.endStructure(descriptor)
        // The structure is ended before this check. Empty input such as {} breaks out of the loop
        // at once, leaves seen false and lands here.
        if (!seen) {
            throw MissingFieldException("days", descriptor.serialName)
        }
        return DateTimeUnit.DayBased(days)
    }

    override fun serialize(encoder: Encoder, value: DateTimeUnit.DayBased) {
        val transform = encoder.beginStructure(descriptor)
        transform.encodeIntElement(descriptor, 0, value.days)
        transform.endStructure(descriptor)
    }
}
