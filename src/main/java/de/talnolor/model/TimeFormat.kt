/*
 * Holds up to six optional TimeFormatDetails entries, for real-time, scheduled and countdown
 * formats on the arrival and departure sides, and provides a hand-written kotlinx serializer for
 * them. Every field defaults to null, and each one maps to a short serial key such as "aTimeFR".
 * Encoding through writeSelf leaves out null fields unless the encoder asks for defaults. Decoding
 * records which indices were present in a bit mask, and the mask constructor turns every absent
 * field into null.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Serial names differ from property names: index 0 arrivalRealTimeFormat is "aTimeFR", 1 is
 * "aTimeFS", 2 "dTimeFR", 3 "dTimeFS", 4 "aTimeFC" and 5 "dTimeFC", so the constructor order, the
 * descriptor order and the bit values must stay in step.
 */
@Serializable(with = TimeFormat.serializer::class)
data class TimeFormat(val arrivalRealTimeFormat: TimeFormatDetails? = null, val arrivalScheduleTimeFormat: TimeFormatDetails? = null, val departureRealTimeFormat: TimeFormatDetails? = null, val departureScheduleTimeFormat: TimeFormatDetails? = null, val arrivalCountDownFormat: TimeFormatDetails? = null, val departureCountDownFormat: TimeFormatDetails? = null) {

    // Used by the serializer: a field whose bit is not set in seen stays null
    constructor(seen: Int, arrivalRealTimeFormat: TimeFormatDetails?, arrivalScheduleTimeFormat: TimeFormatDetails?, departureRealTimeFormat: TimeFormatDetails?, departureScheduleTimeFormat: TimeFormatDetails?, arrivalCountDownFormat: TimeFormatDetails?, departureCountDownFormat: TimeFormatDetails?) : this(
        if ((seen and 1) == 0) null else arrivalRealTimeFormat,
        if ((seen and 2) == 0) null else arrivalScheduleTimeFormat,
        if ((seen and 4) == 0) null else departureRealTimeFormat,
        if ((seen and 8) == 0) null else departureScheduleTimeFormat,
        if ((seen and 16) == 0) null else arrivalCountDownFormat,
        if ((seen and 32) == 0) null else departureCountDownFormat
    )

    companion object {
        @JvmStatic
        fun writeSelf(self: TimeFormat, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each field is written only if it is non-null or the encoder wants defaults. For
            // example, with only departureRealTimeFormat set and defaults not encoded, the only
            // key written is "dTimeFR" at index 2.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.arrivalRealTimeFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, TimeFormatDetails.serializer(), self.arrivalRealTimeFormat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.arrivalScheduleTimeFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, TimeFormatDetails.serializer(), self.arrivalScheduleTimeFormat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.departureRealTimeFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, TimeFormatDetails.serializer(), self.departureRealTimeFormat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.departureScheduleTimeFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, TimeFormatDetails.serializer(), self.departureScheduleTimeFormat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.arrivalCountDownFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, TimeFormatDetails.serializer(), self.arrivalCountDownFormat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.departureCountDownFormat != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, TimeFormatDetails.serializer(), self.departureCountDownFormat)
            }
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }

    object serializer : GeneratedSerializer<TimeFormat> {
        /**
         * All six elements are optional, so a decoder accepts input with any subset of these keys,
         * including none.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.TimeFormat") {
            element("aTimeFR", childSerializers()[0].descriptor, isOptional = true)
            element("aTimeFS", childSerializers()[1].descriptor, isOptional = true)
            element("dTimeFR", childSerializers()[2].descriptor, isOptional = true)
            element("dTimeFS", childSerializers()[3].descriptor, isOptional = true)
            element("aTimeFC", childSerializers()[4].descriptor, isOptional = true)
            element("dTimeFC", childSerializers()[5].descriptor, isOptional = true)
        }

        /**
         * The child serializers are the nullable form so the descriptors admit null, while
         * deserialize and writeSelf pass the plain serializer to the nullable element calls.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val detailsSerializer = TimeFormatDetails.serializer()
            return arrayOf<KSerializer<*>>(detailsSerializer.nullable, detailsSerializer.nullable, detailsSerializer.nullable, detailsSerializer.nullable, detailsSerializer.nullable, detailsSerializer.nullable)
        }

        override fun deserialize(decoder: Decoder): TimeFormat {
            val theDescriptor = this.descriptor
            val composite = decoder.beginStructure(theDescriptor)
            var localBitMask = 0
            var localVal0: TimeFormatDetails? = null
            var localVal1: TimeFormatDetails? = null
            var localVal2: TimeFormatDetails? = null
            var localVal3: TimeFormatDetails? = null
            var localVal4: TimeFormatDetails? = null
            var localVal5: TimeFormatDetails? = null
            var loop = true
            // Sequential decoding reads all six elements in order and marks them all seen with
            // mask 63 (bits 1 through 32).
            if (composite.decodeSequentially()) {
                localBitMask = 63
                localVal0 = composite.decodeNullableSerializableElement(theDescriptor, 0, TimeFormatDetails.serializer(), localVal0)
                localVal1 = composite.decodeNullableSerializableElement(theDescriptor, 1, TimeFormatDetails.serializer(), localVal1)
                localVal2 = composite.decodeNullableSerializableElement(theDescriptor, 2, TimeFormatDetails.serializer(), localVal2)
                localVal3 = composite.decodeNullableSerializableElement(theDescriptor, 3, TimeFormatDetails.serializer(), localVal3)
                localVal4 = composite.decodeNullableSerializableElement(theDescriptor, 4, TimeFormatDetails.serializer(), localVal4)
                localVal5 = composite.decodeNullableSerializableElement(theDescriptor, 5, TimeFormatDetails.serializer(), localVal5)
            } else {
                // Each decoded index ORs in its bit 1, 2, 4, 8, 16 or 32; -1 stops the loop and
                // any other index throws. Input holding only "aTimeFS" and "dTimeFC" gives mask 2
                // or 32, which is 34.
                while (loop) {
                    when (val localI = composite.decodeElementIndex(theDescriptor)) {
                        0 -> {
                            localVal0 = composite.decodeNullableSerializableElement(theDescriptor, 0, TimeFormatDetails.serializer(), localVal0)
                            localBitMask = localBitMask or 1
                        }
                        1 -> {
                            localVal1 = composite.decodeNullableSerializableElement(theDescriptor, 1, TimeFormatDetails.serializer(), localVal1)
                            localBitMask = localBitMask or 2
                        }
                        2 -> {
                            localVal2 = composite.decodeNullableSerializableElement(theDescriptor, 2, TimeFormatDetails.serializer(), localVal2)
                            localBitMask = localBitMask or 4
                        }
                        3 -> {
                            localVal3 = composite.decodeNullableSerializableElement(theDescriptor, 3, TimeFormatDetails.serializer(), localVal3)
                            localBitMask = localBitMask or 8
                        }
                        4 -> {
                            localVal4 = composite.decodeNullableSerializableElement(theDescriptor, 4, TimeFormatDetails.serializer(), localVal4)
                            localBitMask = localBitMask or 16
                        }
                        5 -> {
                            localVal5 = composite.decodeNullableSerializableElement(theDescriptor, 5, TimeFormatDetails.serializer(), localVal5)
                            localBitMask = localBitMask or 32
                        }
                        -1 -> loop = false
                        else -> throw SerializationException("An unknown field for index ${localI}")
                    }
                }
            }
            composite.endStructure(theDescriptor)
            // The mask constructor nulls any field whose bit is clear, so with mask 34 only
            // arrivalScheduleTimeFormat and departureCountDownFormat keep decoded values.
            return TimeFormat(localBitMask, localVal0, localVal1, localVal2, localVal3, localVal4, localVal5)
        }

        /**
         * beginStructure, writeSelf and endStructure must run in this order so the elements are
         * framed inside one structure.
         */
        override fun serialize(encoder: Encoder, obj: TimeFormat) {
            val theDescriptor = this.descriptor
            val output = encoder.beginStructure(theDescriptor)

            TimeFormat.Companion.writeSelf(obj, output, theDescriptor)
            output.endStructure(theDescriptor)
        }

        /**
         * TimeFormat has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

    }
}
