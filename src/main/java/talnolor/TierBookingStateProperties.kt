/*
 * Holds optional booking-state fields for a resource and converts them with a hand-written
 * GeneratedSerializer. serialize opens a structure and lets write$Self write each of the eleven
 * elements only when it is non-null or the format asks for defaults. deserialize reads either all
 * elements in order or indexed elements until the decoder signals the end, then builds the object
 * with named arguments. Every element is optional, so any subset of fields, including none, yields
 * an instance with the rest left null. The element indices 0 to 10 must stay the same across the
 * descriptor, childSerializers, write$Self and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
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

/**
 * As a data class, its equality, hashCode and copy cover all eleven constructor properties; usage
 * overrides a property declared in BaseResource.
 */
@Serializable(with = TierBookingStateProperties.TierBookingStateSerializer::class)
data class TierBookingStateProperties(
    val batteryLevel: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val providedReferenceIds: ProviderReferenceIds? = null,
    val bookee: Bookee? = null,
    override val usage: Usage? = null,
    val vehicleCode: Int? = null,
    val licensePlate: String? = null,
    val rentalId: String? = null,
    val startLocation: GeoLocation? = null,
    val endLocation: GeoLocation? = null
) : BaseResource() {

    object TierBookingStateSerializer : GeneratedSerializer<TierBookingStateProperties> {
        /**
         * The wire names startedAt and endedAt at indices 1 and 2 differ from the properties
         * startTime and endTime; the element count of 11 must equal the number of addElement
         * calls.
         */
        override val descriptor = PluginGeneratedSerialDescriptor("de.talnolor.spf.service.TierBookingStateProperties", this, 11).apply {
            addElement("batteryLevel", isOptional = true)
            addElement("startedAt", isOptional = true)
            addElement("endedAt", isOptional = true)
            addElement("providedReferenceIds", isOptional = true)
            addElement("bookee", isOptional = true)
            addElement("usage", isOptional = true)
            addElement("vehicleCode", isOptional = true)
            addElement("licensePlate", isOptional = true)
            addElement("rentalId", isOptional = true)
            addElement("startLocation", isOptional = true)
            addElement("endLocation", isOptional = true)
        }

        /**
         * One serializer per element in index order; nested types use their own serializer()
         * wrapped as nullable, so an explicit null in the input is accepted for every element.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            ProviderReferenceIds.serializer().nullable,
            Bookee.serializer().nullable,
            Usage.serializer().nullable,
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            GeoLocation.serializer().nullable,
            GeoLocation.serializer().nullable
        )

        /**
         * beginStructure and endStructure bracket the element writes done by write$Self, both
         * using this class's descriptor.
         */
        override fun serialize(encoder: Encoder, value: TierBookingStateProperties) {
            val compositeOutput = encoder.beginStructure(descriptor)
            `write$Self`(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        /**
         * Every local starts as null, which is also each property's default, so an element absent
         * from the input leaves that property null.
         */
        override fun deserialize(decoder: Decoder): TierBookingStateProperties {
            val composite = decoder.beginStructure(descriptor)
            var seen1 = 0
            var batteryLevel: Int? = null
            var startedAt: String? = null
            var endedAt: String? = null
            var providedReferenceIds: ProviderReferenceIds? = null
            var bookee: Bookee? = null
            var usage: Usage? = null
            var vehicleCode: Int? = null
            var licensePlate: String? = null
            var rentalId: String? = null
            var startLocation: GeoLocation? = null
            var endLocation: GeoLocation? = null
            // Sequential mode: the format promises all eleven elements in declaration order, so
            // each is read at its fixed index and seen1 is set to 2047, the low eleven bits.
            if (composite.decodeSequentially()) {
                // The last argument is the previous value, here still null; the call yields null
                // for a null marker and otherwise runs the nested serializer.
                batteryLevel = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), batteryLevel)
                startedAt = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), startedAt)
                endedAt = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), endedAt)
                providedReferenceIds = composite.decodeNullableSerializableElement(descriptor, 3, ProviderReferenceIds.serializer(), providedReferenceIds)
                bookee = composite.decodeNullableSerializableElement(descriptor, 4, Bookee.serializer(), bookee)
                usage = composite.decodeNullableSerializableElement(descriptor, 5, Usage.serializer(), usage)
                vehicleCode = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), vehicleCode)
                licensePlate = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), licensePlate)
                rentalId = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), rentalId)
                startLocation = composite.decodeNullableSerializableElement(descriptor, 9, GeoLocation.serializer(), startLocation)
                endLocation = composite.decodeNullableSerializableElement(descriptor, 10, GeoLocation.serializer(), endLocation)
                seen1 = 2047
            } else {
                var ind = 1
                while (ind != 0) {
                    // Indexed mode: the decoder yields element indices in input order, so fields
                    // may arrive in any order or be missing; -1 ends the loop and any index above
                    // 10 throws UnknownFieldException.
                    when (val index = composite.decodeElementIndex(descriptor)) { // decode from stream
                        -1 -> ind = 0 // no more
                        // Each branch sets the bit for its index, e.g. startedAt sets 2 and
                        // endLocation sets 1024; a repeated index overwrites the value read
                        // earlier.
                        0 -> {
                            // batteryLevel
                            seen1 = seen1 or 1
                            // The indexed and sequential paths make the same decode call for each
                            // index, so both modes give the same result for the same fields.
                            batteryLevel = composite.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), batteryLevel)
                        }
                        1 -> {
                            // startedAt
                            seen1 = seen1 or 2
                            // The input element named startedAt goes into the local startedAt,
                            // which is later passed as startTime.
                            startedAt = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), startedAt)
                        }
                        2 -> {
                            // endedAt
                            seen1 = seen1 or 4
                            endedAt = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), endedAt)
                        }
                        3 -> {
                            // providedReferenceIds
                            seen1 = seen1 or 8
                            providedReferenceIds = composite.decodeNullableSerializableElement(descriptor, 3, ProviderReferenceIds.serializer(), providedReferenceIds)
                        }
                        4 -> {
                            // bookee
                            seen1 = seen1 or 16
                            bookee = composite.decodeNullableSerializableElement(descriptor, 4, Bookee.serializer(), bookee)
                        }
                        5 -> {
                            // usage
                            seen1 = seen1 or 32
                            usage = composite.decodeNullableSerializableElement(descriptor, 5, Usage.serializer(), usage)
                        }
                        6 -> {
                            // vehicleCode
                            seen1 = seen1 or 64
                            vehicleCode = composite.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), vehicleCode)
                        }
                        7 -> {
                            // licensePlate
                            seen1 = seen1 or 128
                            licensePlate = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), licensePlate)
                        }
                        8 -> {
                            // rentalId
                            seen1 = seen1 or 256
                            rentalId = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), rentalId)
                        }
                        9 -> {
                            // startLocation
                            seen1 = seen1 or 512
                            startLocation = composite.decodeNullableSerializableElement(descriptor, 9, GeoLocation.serializer(), startLocation)
                        }
                        10 -> {
                            // endLocation
                            seen1 = seen1 or 1024
                            endLocation = composite.decodeNullableSerializableElement(descriptor, 10, GeoLocation.serializer(), endLocation)
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The descriptor marks all eleven elements optional, so no required-field check
            // follows; the structure is closed once the last element has been read.
            composite.endStructure(descriptor)
            // Named arguments map the wire names startedAt and endedAt onto startTime and endTime;
            // e.g. the JSON input {"startedAt":"x"} gives startTime = "x" and leaves every other
            // property null.
            return TierBookingStateProperties(
                batteryLevel = batteryLevel,
                startTime = startedAt,
                endTime = endedAt,
                providedReferenceIds = providedReferenceIds,
                bookee = bookee,
                usage = usage,
                vehicleCode = vehicleCode,
                licensePlate = licensePlate,
                rentalId = rentalId,
                startLocation = startLocation,
                endLocation = endLocation
            )
        }

        /**
         * The class has no type parameters, so there are no type-argument serializers to return.
         */
        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()
    }

    companion object {
        // serializer() comes from the serialization plugin, which returns the serializer named
        // in the annotation.

        @JvmStatic
        fun `write$Self`(self: TierBookingStateProperties, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each element is written only when it is non-null or shouldEncodeElementDefault asks
            // for defaults; e.g. with only batteryLevel = 80 set and defaults off, the output
            // holds batteryLevel alone.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.batteryLevel != null) output.encodeNullableSerializableElement(serialDesc, 0, Int.serializer(), self.batteryLevel)
            // startTime is written at index 1, whose descriptor name is startedAt, so deserialize
            // reads it back into startTime.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.startTime != null) output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.startTime)
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.endTime != null) output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.endTime)
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.providedReferenceIds != null) output.encodeNullableSerializableElement(serialDesc, 3, ProviderReferenceIds.serializer(), self.providedReferenceIds)
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.bookee != null) output.encodeNullableSerializableElement(serialDesc, 4, Bookee.serializer(), self.bookee)
            // Nested objects such as usage are written with their own serializer inside this
            // structure.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.usage != null) output.encodeNullableSerializableElement(serialDesc, 5, Usage.serializer(), self.usage)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.vehicleCode != null) output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.vehicleCode)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.licensePlate != null) output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), self.licensePlate)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.rentalId != null) output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.rentalId)
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.startLocation != null) output.encodeNullableSerializableElement(serialDesc, 9, GeoLocation.serializer(), self.startLocation)
            // A skipped element decodes back to null, equal to its default, so writing and then
            // reading restores the same null properties.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.endLocation != null) output.encodeNullableSerializableElement(serialDesc, 10, GeoLocation.serializer(), self.endLocation)
        }
    }
}
