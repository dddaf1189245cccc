/*
 * Holds six optional usage display fields and a hand-written kotlinx.serialization serializer for
 * them. Decoding reads the elements either in one fixed pass or by asking the decoder for indices.
 * It records each decoded index as a bit in seen, and the secondary constructor keeps only the
 * values whose bit is set. Encoding goes through the top-level writeSelf, which drops nulls unless
 * the format wants defaults. Element order is shared by the descriptor, childSerializers, the when
 * branches, the bit values and writeSelf, so all of them must change together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.builtins.nullable

/**
 * Every field defaults to null, so an empty structure decodes to an instance with all six fields
 * null.
 */
@Serializable
data class DynamicUsageDataProperties(
        val displayState: UsageClientMessage? = null,
        val provider: UsageClientMessage? = null,
        val origin: String? = null,
        val destination: String? = null,
        val cancellationFees: String? = null,
        val timer: TimeFormatValue? = null
) {
    // Used by the serializer; each bit of seen marks an element that was decoded.
    constructor(
            seen: Int,
            displayState: UsageClientMessage?,
            provider: UsageClientMessage?,
            origin: String?,
            destination: String?,
            cancellationFees: String?,
            timer: TimeFormatValue?
    ) : this(
            if ((seen and 1) == 0) null else displayState,
            if ((seen and 2) == 0) null else provider,
            if ((seen and 4) == 0) null else origin,
            if ((seen and 8) == 0) null else destination,
            if ((seen and 0x10) == 0) null else cancellationFees,
            if ((seen and 0x20) == 0) null else timer
    )

    /**
     * The descriptor lists the six elements in the index order that every other member relies on.
     */
    object Serializer : GeneratedSerializer<DynamicUsageDataProperties> {
        // The encoded serial name is the string given here, not the Kotlin class name. The count 6
        // must equal the number of addElement calls.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.DynamicUsageDataProperties", this, 6).apply {
            // true marks the element optional, so input without it still decodes.
            addElement("displayState", true)
            addElement("provider", true)
            addElement("origin", true)
            addElement("destination", true)
            addElement("cancellationFees", true)
            addElement("timer", true)
        }

        // Every entry is nullable because every property is nullable.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                    UsageClientMessage.Serializer.nullable,
                    UsageClientMessage.Serializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    TimeFormatValue.Serializer.nullable
            )
        }

        // Builds an instance from whatever subset of the six elements the input holds.
        override fun deserialize(decoder: Decoder): DynamicUsageDataProperties {
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var displayState: UsageClientMessage? = null
            var provider: UsageClientMessage? = null
            var origin: String? = null
            var destination: String? = null
            var cancellationFees: String? = null
            var timer: TimeFormatValue? = null
            // Bit n is set once element n has been read, so index 3 sets 8 and index 5 sets 0x20.
            var seen = 0
            // Formats that answer true supply all six elements in order, so they are read without
            // index lookups and seen becomes 63, which is 0b111111.
            if (composite.decodeSequentially()) {
                displayState = composite.decodeNullableSerializableElement(descriptor, 0, UsageClientMessage.Serializer, null)
                provider = composite.decodeNullableSerializableElement(descriptor, 1, UsageClientMessage.Serializer, null)
                origin = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                destination = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, null)
                cancellationFees = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                timer = composite.decodeNullableSerializableElement(descriptor, 5, TimeFormatValue.Serializer, null)
                seen = 63
            } else {
                var reading = true
                while (reading) {
                    // -1 is the end-of-structure marker. Indices arrive in input order, not
                    // descriptor order, and any other index outside 0 to 5 throws.
                    when (val index: Int = composite.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        0 -> {
                            // The current value is passed as the previous one, so a repeated key
                            // hands the format the earlier result; the bit is set either way.
                            displayState = composite.decodeNullableSerializableElement(descriptor, 0, UsageClientMessage.Serializer, displayState)
                            seen = seen or 1
                        }
                        1 -> {
                            provider = composite.decodeNullableSerializableElement(descriptor, 1, UsageClientMessage.Serializer, provider)
                            seen = seen or 2
                        }
                        2 -> {
                            origin = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, origin)
                            seen = seen or 4
                        }
                        3 -> {
                            destination = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer, destination)
                            seen = seen or 8
                        }
                        4 -> {
                            cancellationFees = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, cancellationFees)
                            seen = seen or 0x10
                        }
                        5 -> {
                            timer = composite.decodeNullableSerializableElement(descriptor, 5, TimeFormatValue.Serializer, timer)
                            seen = seen or 0x20
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // For example, input with only origin and timer gives seen = 4 or 0x20 = 36, so the
            // constructor keeps those two and sets the other four to null.
            return DynamicUsageDataProperties(seen, displayState, provider, origin, destination, cancellationFees, timer)
        }

        // Writes between beginStructure and endStructure with the same element layout that
        // deserialize reads.
        override fun serialize(encoder: Encoder, value: DynamicUsageDataProperties) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    /**
     * serializer() returns the nested Serializer object instead of building a new one.
     */
    companion object {
        fun serializer(): KSerializer<DynamicUsageDataProperties> {
            return Serializer
        }
    }
}


/**
 * Writes a field only when it is non-null or shouldEncodeElementDefault reports that the format
 * wants defaults, as Json does with encodeDefaults enabled. The indices and serializers must match
 * the descriptor and childSerializers.
 */
fun writeSelf(self: DynamicUsageDataProperties, output: CompositeEncoder, serialDesc: SerialDescriptor) {
    if (output.shouldEncodeElementDefault(serialDesc, 0) || self.displayState != null) output.encodeNullableSerializableElement(serialDesc, 0, UsageClientMessage.Serializer, self.displayState)
    if (output.shouldEncodeElementDefault(serialDesc, 1) || self.provider != null) output.encodeNullableSerializableElement(serialDesc, 1, UsageClientMessage.Serializer, self.provider)
    if (output.shouldEncodeElementDefault(serialDesc, 2) || self.origin != null) output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.origin)
    if (output.shouldEncodeElementDefault(serialDesc, 3) || self.destination != null) output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.destination)
    if (output.shouldEncodeElementDefault(serialDesc, 4) || self.cancellationFees != null) output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, self.cancellationFees)
    if (output.shouldEncodeElementDefault(serialDesc, 5) || self.timer != null) output.encodeNullableSerializableElement(serialDesc, 5, TimeFormatValue.Serializer, self.timer)
}
