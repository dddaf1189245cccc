/*
 * A hand-written serializer for the journey match request. The encoder always writes pattern. It
 * writes each optional field only when that field is non-null, or when the format asks for
 * defaults to be written. The decoder reads the elements either in fixed order or by index, and it
 * fails when pattern is missing. The file-level opt-ins allow the internal descriptor class and
 * the missing-field helper to be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException


import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.UnknownFieldException
import de.talnolor.model.BitFlags
import de.talnolor.model.Location

/**
 * The annotation binds the class to the Serializer below, so every format uses this code in place
 * of a plugin-generated serializer.
 */
@Serializable(with = JourneyMatchRequestParams.Serializer::class)
data class JourneyMatchRequestParams(val pattern: String,
                                     val date: LocalDate? = null,
                                     val time: LocalTime? = null,
                                     val location: Location? = null,
                                     val uicFilter: String? = null,
                                     val products: BitFlags? = null
) {

    /**
     * Element indices 0 to 5 mean pattern, date, time, location, uicFilter and products everywhere
     * in this object. The descriptor, childSerializers, serialize and deserialize must all keep
     * this order.
     */
    object Serializer : GenericSerializer<JourneyMatchRequestParams> {

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Each position here must hold the serializer for the element with the same index. All
         * elements except pattern are wrapped as nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, LocalDateSerializer.nullable, LocalTimeSerializer.nullable,
                Location.LocationSerializer.nullable, StringSerializer.nullable, ProductMaskSerializer.nullable)

        override fun serialize(encoder: Encoder, value: JourneyMatchRequestParams) {
            // Suppose date is null, time is set, and the format skips defaults. Then only elements
            // 0 and 2 are written. When the format wants defaults, all six are written, and the
            // null ones are encoded as null.
            encoder.beginStructure(descriptor).apply {
                encodeStringElement(descriptor, 0, value.pattern)
                if (shouldEncodeElementDefault(descriptor, 1) || value.date != null) {
                    encodeNullableSerializableElement(descriptor, 1, LocalDateSerializer, value.date)
                }
                if (shouldEncodeElementDefault(descriptor, 2) || value.time != null) {
                    encodeNullableSerializableElement(descriptor, 2, LocalTimeSerializer, value.time)
                }
                if (shouldEncodeElementDefault(descriptor, 3) || value.location != null) {
                    encodeNullableSerializableElement(descriptor, 3, Location.LocationSerializer, value.location)
                }
                if (shouldEncodeElementDefault(descriptor, 4) || value.uicFilter != null) {
                    encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.uicFilter)
                }
                if (shouldEncodeElementDefault(descriptor, 5) || value.products != null) {
                    encodeNullableSerializableElement(descriptor, 5, ProductMaskSerializer, value.products)
                }
            }.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): JourneyMatchRequestParams {
            val composite = decoder.beginStructure(descriptor)

            // Every field starts as null. An element that is absent from the input then keeps its
            // constructor default, and a missing pattern stays detectable.
            var field0: String? = null
            var field1: LocalDate? = null
            var field2: LocalTime? = null
            var field3: Location? = null
            var field4: String? = null
            var field5: BitFlags? = null

            // When the format reports sequential decoding, it supplies every element in index
            // order, so each one is read exactly once with no old value.
            if (composite.decodeSequentially()) run {
                field0 = composite.decodeStringElement(descriptor, 0)
                field1 = composite.decodeNullableSerializableElement(descriptor, 1, LocalDateSerializer, null)
                field2 = composite.decodeNullableSerializableElement(descriptor, 2, LocalTimeSerializer, null)
                field3 = composite.decodeNullableSerializableElement(descriptor, 3, Location.LocationSerializer, null)
                field4 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, null)
                field5 = composite.decodeNullableSerializableElement(descriptor, 5, ProductMaskSerializer, null)
            } else while (true) {
                // Otherwise, indices arrive in any order until -1 ends the structure. The current
                // field value is passed as the old value, and an index outside 0 to 5 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> field0 = composite.decodeStringElement(descriptor, 0)
                    1 -> field1 = composite.decodeNullableSerializableElement(descriptor, 1, LocalDateSerializer,
                            field1)
                    2 -> field2 = composite.decodeNullableSerializableElement(descriptor, 2, LocalTimeSerializer,
                            field2)
                    3 -> field3 = composite.decodeNullableSerializableElement(descriptor, 3, Location.LocationSerializer,
                            field3)
                    4 -> field4 = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer,
                            field4)
                    5 -> field5 = composite.decodeNullableSerializableElement(descriptor, 5, ProductMaskSerializer,
                            field5)
                    else -> throw UnknownFieldException(index)
                }
            }

            // The structure is closed only after all its elements have been read.
            composite.endStructure(descriptor)

            // "pattern" is the only required element
            if (field0 == null) {
                // Here the seen mask is 0 and the required mask is 1, which is bit 0 for pattern.
                // The exception therefore names pattern as the missing field.
                throwMissingFieldException(0, 1, descriptor)
            }

            // The non-null assertion cannot fail here, because a null pattern has already thrown
            // above.
            return JourneyMatchRequestParams(field0!!, field1, field2, field3, field4, field5)
        }

        override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("de.talnolor.request.JourneyMatchRequestParams", this, 6).apply {
                    // The second argument marks an element as optional. Only pattern is required.
                    addElement("pattern", false)
                    addElement("date", true)
                    addElement("time", true)
                    addElement("location", true)
                    addElement("uicFilter", true)
                    addElement("products", true)
                }
    }

    /** The serialization plugin gives the companion serializer(), which returns [Serializer]. */
    companion object
}
