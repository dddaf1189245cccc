/*
 * Defines a customer record with sixteen fields and a kotlinx.serialization serializer for it.
 * Five fields are required strings; the other eleven are nullable and default to null. Encoding
 * goes through serialize, which opens a structure and hands the record to the companion's
 * writeSelf. Decoding reads elements by index into local variables, marks each one read in a bit
 * mask, and rejects input that lacks a required field. The descriptor, childSerializers,
 * writeSelf, deserialize and the companion serializers array share one numbering from 0 to 15, so
 * adding or reordering a field means changing all of them together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Required fields are uuid, email, customerNumber, firstName and lastName; the rest default to
 * null. Every property is private, so only code inside this class, such as the companion's
 * writeSelf, can read them while encoding.
 */
@Serializable
public data class OrderServiceCustomerDto(

    private val uuid: String,

    private val email: String,

    private val languagePreferences: List<UsagePayload>? = null,

    private val customerNumber: String,

    private val firstName: String,

    private val lastName: String,

    private val title: String? = null,

    private val gender: String? = null,

    private val dateOfBirth: String? = null,

    private val deliveryAddress: UsagePayload? = null,

    private val billingAddress: UsagePayload? = null,

    private val salutation: String? = null,

    private val company: String? = null,

    private val phone: String? = null,

    private val fax: String? = null,

    private val unregistered: Boolean? = null
) {

    /**
     * Implementing GeneratedSerializer lets the library ask for childSerializers and
     * typeParametersSerializers, as well as calling serialize and deserialize.
     */
    @SerializerAnnotation
    public object OrderServiceCustomerSerializer : GeneratedSerializer<OrderServiceCustomerDto> {
        /**
         * The element count passed here, 16, must equal the number of addElement calls below, or
         * the descriptor and the index-based encode and decode code disagree.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.spf.service.OrderServiceCustomerDto",
            OrderServiceCustomerSerializer, 16
        ).apply {
            // Each element's index follows call order: uuid is 0, email 1, and so on to
            // unregistered at 15. These are the indices used by every encode and decode call in
            // this file.
            addElement("uuid", false)
            addElement("email", false)

            // languagePreferences is optional even though it sits among required fields, so its
            // bit 2 is left out of the required mask 0x3b checked after decoding.
            addElement("languagePreferences", true)

            addElement("customerNumber", false)

            addElement("firstName", false)
            addElement("lastName", false)

            // Optional elements may be absent from input; deserialize then leaves their locals
            // null, which matches the constructor defaults.
            addElement("title", isOptional = true)
            addElement("gender", isOptional = true)
            addElement("dateOfBirth", isOptional = true)

            addElement("deliveryAddress", isOptional = true)
            addElement("billingAddress", isOptional = true)
            addElement("salutation", isOptional = true)
            addElement("company", isOptional = true)
            addElement("phone", isOptional = true)
            addElement("fax", isOptional = true)

            addElement("unregistered", isOptional = true)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // Returns one serializer per element in index order. The nullable wrappers mark
            // elements that may hold null, and the list serializer for index 2 is taken from the
            // companion array.
            return arrayOf(
                StringSerializer, // String
                StringSerializer, // String

                (serializers[2] as KSerializer<List<UsagePayload>>).nullable,

                StringSerializer, // String

                StringSerializer, // String
                StringSerializer, // String

                StringSerializer.nullable, // String
                StringSerializer.nullable, // String
                StringSerializer.nullable, // String

                UsagePayloadSerializer.nullable,

                UsagePayloadSerializer.nullable,

                StringSerializer.nullable, // String
                StringSerializer.nullable, // String
                StringSerializer.nullable, // String
                StringSerializer.nullable, // String
                BooleanSerializer.nullable
            ) // Boolean
        }

        /**
         * endStructure must follow writeSelf so the format can close the object after all elements
         * have been written.
         */
        override fun serialize(encoder: Encoder, value: OrderServiceCustomerDto) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)

            // writeSelf lives in the companion because it needs the private properties and a
            // CompositeEncoder that has already been opened.
            writeSelf(value, output, serialDesc)

            output.endStructure(serialDesc)
        }

        /**
         * The record has no type parameters, so there are no argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        override fun deserialize(decoder: Decoder): OrderServiceCustomerDto {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)
            // This local copies the companion array; only index 2 holds a serializer, used for the
            // list element.
            val serializers = serializers

            // All locals start null. The required ones are unwrapped with !! only after the
            // bit-mask check has confirmed they were read.
            var localUUID: String? = null
            var localEmail: String? = null
            var localLanguagePreferences: List<UsagePayload>? = null
            var localCustomerNumber: String? = null
            var localFirstName: String? = null
            var localLastName: String? = null

            var localTitle: String? = null
            var localGender: String? = null
            var localDateOfBirth: String? = null

            var localDeliveryAddress: UsagePayload? = null
            var localBillingAddress: UsagePayload? = null
            var localSalutation: String? = null
            var localCompany: String? = null
            var localPhone: String? = null
            var localFax: String? = null

            var localUnregistered: Boolean? = null

            // Bit i is set once element i has been read; sixteen elements fit in one Int.
            var bitMask0 = 0

            // When the decoder reports sequential decoding, every element is read once in index
            // order without looking up indices, so the mask is simply set to all sixteen bits.
            if (input.decodeSequentially()) {
                localUUID = input.decodeStringElement(serialDesc, 0)
                localEmail = input.decodeStringElement(serialDesc, 1)
                // No earlier value exists on this path, so null is passed as the previous value.
                localLanguagePreferences = input.decodeNullableSerializableElement(
                    serialDesc, 2, serializers[2] as DeserializationStrategy<List<UsagePayload>>, null
                )
                localCustomerNumber = input.decodeStringElement(serialDesc, 3)
                localFirstName = input.decodeStringElement(serialDesc, 4)
                localLastName = input.decodeStringElement(serialDesc, 5)

                localTitle = input.decodeNullableSerializableElement(
                    serialDesc, 6, StringSerializer, null
                ) // String
                localGender =
                    input.decodeNullableSerializableElement(serialDesc, 7, StringSerializer, null)
                localDateOfBirth =
                    input.decodeNullableSerializableElement(serialDesc, 8, StringSerializer, null)

                localDeliveryAddress =
                    input.decodeNullableSerializableElement(serialDesc, 9, UsagePayloadSerializer, null)
                localBillingAddress =
                    input.decodeNullableSerializableElement(serialDesc, 10, UsagePayloadSerializer, null)
                localSalutation =
                    input.decodeNullableSerializableElement(serialDesc, 11, StringSerializer, null)
                localCompany =
                    input.decodeNullableSerializableElement(serialDesc, 12, StringSerializer, null)
                localPhone =
                    input.decodeNullableSerializableElement(serialDesc, 13, StringSerializer, null)
                localFax =
                    input.decodeNullableSerializableElement(serialDesc, 14, StringSerializer, null)
                localUnregistered =
                    input.decodeNullableSerializableElement(serialDesc, 15, BooleanSerializer, null)

                // 0xFFFF sets bits 0 to 15, covering every element, so the required-field check
                // below always passes on this path.
                bitMask0 = 0xFFFF
            } else {
                // Otherwise the decoder supplies indices one at a time, in any order, until
                // DECODE_DONE. Elements that never appear leave their bit clear and their local
                // null.
                while (true) {
                    // Any index outside 0 to 15 ends decoding with UnknownFieldException.
                    when (val index = input.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE         -> break
                        0                                    -> {
                            // Required strings are read with decodeStringElement, which yields a
                            // non-null String, so a set bit always means a non-null local.
                            localUUID = input.decodeStringElement(serialDesc, 0); bitMask0 =
                                bitMask0 or (1 shl 0)
                        }

                        1                                    -> {
                            localEmail = input.decodeStringElement(serialDesc, 1); bitMask0 =
                                bitMask0 or (1 shl 1)
                        }

                        2                                    -> {
                            // The current local is passed as the previous value, so if a key
                            // repeats the format receives what was already decoded; the bit is set
                            // again with no effect.
                            localLanguagePreferences = input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                serializers[2] as DeserializationStrategy<List<UsagePayload>>,
                                localLanguagePreferences
                            ); bitMask0 =
                                bitMask0 or (1 shl 2)
                        }

                        3                                    -> {
                            localCustomerNumber = input.decodeStringElement(serialDesc, 3); bitMask0 =
                                bitMask0 or (1 shl 3)
                        }

                        4                                    -> {
                            localFirstName = input.decodeStringElement(serialDesc, 4); bitMask0 =
                                bitMask0 or (1 shl 4)
                        }

                        5                                    -> {
                            localLastName = input.decodeStringElement(serialDesc, 5); bitMask0 =
                                bitMask0 or (1 shl 5)
                        }

                        6                                    -> {
                            // Nullable elements may decode to an explicit null, which still sets
                            // their bit; afterwards null cannot be told apart from absence.
                            localTitle = input.decodeNullableSerializableElement(
                                serialDesc, 6, StringSerializer, localTitle
                            ); bitMask0 = bitMask0 or (1 shl 6)
                        }

                        7                                    -> {
                            localGender = input.decodeNullableSerializableElement(
                                serialDesc,
                                7,
                                StringSerializer,
                                localGender
                            ); bitMask0 =
                                bitMask0 or (1 shl 7)
                        }

                        8                                    -> {
                            localDateOfBirth = input.decodeNullableSerializableElement(
                                serialDesc, 8, StringSerializer, localDateOfBirth
                            ); bitMask0 = bitMask0 or (1 shl 8)
                        }

                        9                                    -> {
                            localDeliveryAddress = input.decodeNullableSerializableElement(
                                serialDesc, 9, UsagePayloadSerializer, localDeliveryAddress
                            ); bitMask0 = bitMask0 or (1 shl 9)
                        }

                        10                                   -> {
                            localBillingAddress = input.decodeNullableSerializableElement(
                                serialDesc, 10, UsagePayloadSerializer, localBillingAddress
                            ); bitMask0 = bitMask0 or (1 shl 10)
                        }

                        11                                   -> {
                            localSalutation = input.decodeNullableSerializableElement(
                                serialDesc, 11, StringSerializer, localSalutation
                            ); bitMask0 = bitMask0 or (1 shl 11)
                        }

                        12                                   -> {
                            localCompany = input.decodeNullableSerializableElement(
                                serialDesc, 12, StringSerializer, localCompany
                            ); bitMask0 = bitMask0 or (1 shl 12)
                        }

                        13                                   -> {
                            localPhone = input.decodeNullableSerializableElement(
                                serialDesc, 13, StringSerializer, localPhone
                            ); bitMask0 = bitMask0 or (1 shl 13)
                        }

                        14                                   -> {
                            localFax = input.decodeNullableSerializableElement(
                                serialDesc, 14, StringSerializer, localFax
                            ); bitMask0 = bitMask0 or (1 shl 14)
                        }

                        15                                   -> {
                            localUnregistered = input.decodeNullableSerializableElement(
                                serialDesc, 15, BooleanSerializer, localUnregistered
                            ); bitMask0 = bitMask0 or (1 shl 15)
                        }

                        else                                 -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before validation, so a missing-field error is raised only
            // after the decoder has consumed the whole object.
            input.endStructure(serialDesc)
            // uuid, email, customerNumber, firstName and lastName are required
            if (0x3b != (bitMask0 and 0x3b)) {
                // 0x3b is bits 0, 1, 3, 4 and 5. For example, input with uuid, email,
                // customerNumber and firstName but no lastName gives the mask 0x1b; 0x1b and 0x3b
                // equals 0x1b, not 0x3b, so this call reports the missing element by comparing the
                // two masks.
                throwMissingFieldException(bitMask0, 0x3b, serialDesc)
            }
            // The !! unwraps cannot fail here because the check above guarantees the five required
            // bits are set. Optional locals that were never read pass null, the same value the
            // constructor defaults supply.
            return OrderServiceCustomerDto(
                localUUID!!,
                localEmail!!,
                localLanguagePreferences, // has default value

                localCustomerNumber!!,

                localFirstName!!,
                localLastName!!,

                localTitle,
                localGender,
                localDateOfBirth,

                localDeliveryAddress,
                localBillingAddress,
                localSalutation,
                localCompany,
                localPhone,
                localFax,

                localUnregistered
            ) // has default value
        }
    }

    public companion object {

        @JvmField
        val serializers: Array<KSerializer<*>?> =
            arrayOf(
                null, // uuid
                null, // email
                ArrayListSerializer(UsagePayloadSerializer), // languagePreferences
                null, // customerNumber
                null, // firstName
                null, // lastName
                null, null, null, // title, gender, dateOfBirth
                null, null, null, null, null, null, // deliveryAddress, billingAddress, salutation, company, phone, fax
                null // unregistered
            )

        /**
         * Writes the required strings unconditionally, in index order. Each optional element is
         * written only if it is non-null or the encoder asks for defaults. For example, with a
         * format that omits defaults, a null phone skips element 13, while phone "123" is written.
         */
        @JvmStatic
        fun writeSelf(self: OrderServiceCustomerDto, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.uuid)
            output.encodeStringElement(serialDesc, 1, self.email)
            // The same rule covers the list. A null list is written as an explicit null only when
            // shouldEncodeElementDefault returns true for index 2.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.languagePreferences != null)
                output.encodeNullableSerializableElement(
                    serialDesc, 2, serializers[2] as SerializationStrategy<List<UsagePayload>>, self.languagePreferences
                )
            output.encodeStringElement(serialDesc, 3, self.customerNumber)
            output.encodeStringElement(serialDesc, 4, self.firstName)
            output.encodeStringElement(serialDesc, 5, self.lastName)
            // The condition checks for null rather than comparing with a stored default, which
            // works because null is the default for every optional field.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.title != null)
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.title)
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.gender != null)
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.gender)
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.dateOfBirth != null)
                output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, self.dateOfBirth)
            // Addresses are written with UsagePayloadSerializer wrapped for null, the same
            // serializer deserialize reads them with at indices 9 and 10.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.deliveryAddress != null)
                output.encodeNullableSerializableElement(serialDesc, 9, UsagePayloadSerializer, self.deliveryAddress)
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.billingAddress != null)
                output.encodeNullableSerializableElement(serialDesc, 10, UsagePayloadSerializer, self.billingAddress)
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.salutation != null)
                output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, self.salutation)
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.company != null)
                output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer, self.company)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.phone != null)
                output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer, self.phone)
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.fax != null)
                output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer, self.fax)
            // unregistered set to false is still written, since only null counts as the default
            // here.
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.unregistered != null)
                output.encodeNullableSerializableElement(serialDesc, 15, BooleanSerializer, self.unregistered)

        }

        public fun serializer(): KSerializer<OrderServiceCustomerDto> {
            return OrderServiceCustomerSerializer
        }
    }

}
