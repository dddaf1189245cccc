/*
 * Describes a customer's current personal, contact and address data as seventeen nullable strings
 * and serializes it with kotlinx.serialization through an explicit companion serializer. The
 * descriptor fixes each field's element index from 0 to 16. serialize writes every field at that
 * index, and deserialize reads the fields either in one fixed pass or one at a time as the decoder
 * reports their indices. While decoding, each index read sets one bit in a mask, and the internal
 * constructor throws unless all seventeen bits are set. The element names, the childSerializers
 * array and every hard-coded index must stay in the same order.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Points kotlinx.serialization at the companion Serializer below, so format calls for this type
 * use its descriptor and its read and write logic.
 */
@Serializable(CustomerCurrentDto.Serializer::class)
data class CustomerCurrentDto(
    val salutation: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val coName: String?,
    val phone: String?,
    val mobilePhone: String?,
    val email: String?,
    val birthday: String?,
    val addressAddition: String?,
    val street: String?,
    val streetNumber: String?,
    val streetNumberAddition: String?,
    val postalCode: String?,
    val city: String?,
    val country: String?
) {
    /**
     * Holds no mutable state: descriptor is built once when the companion is initialized and is
     * shared by every serialize and deserialize call.
     */
    companion object Serializer : GeneratedSerializer<CustomerCurrentDto> {
        /**
         * The serial name is a fixed string separate from this Kotlin package. The third argument,
         * 17, is the element count and has to equal the number of addElement calls that follow.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "de.rendavia.mobileservice.customer.current.dto.CustomerCurrentDto",
                this,
                17
            ).apply {
                // Each addElement call takes the next index, starting at 0 here, and false marks
                // the element as not optional. Reordering these lines changes which name maps to
                // which index in serialize and deserialize.
                addElement("salutation", false)
                addElement("title", false)
                addElement("firstName", false)
                addElement("lastName", false)
                addElement("company", false)
                addElement("coName", false)
                addElement("phone", false)
                addElement("mobilePhone", false)
                addElement("email", false)
                addElement("birthday", false)
                addElement("addressAddition", false)
                addElement("street", false)
                addElement("streetNumber", false)
                addElement("streetNumberAddition", false)
                addElement("postalCode", false)
                addElement("city", false)
                // country gets index 16, the last one, which is why the full mask
                // 0b11111111111111111 has exactly seventeen bits.
                addElement("country", false)
            }

        /**
         * Returns one serializer per element, and position i in the array must describe element i.
         * Every entry is the nullable String serializer because all seventeen properties are
         * String?.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // One String serializer instance is fetched once and wrapped with nullable for each of
            // the seventeen slots.
            val stringSerializer = String.serializer()
            return arrayOf(
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable,
                stringSerializer.nullable
            )
        }

        /**
         * Writes all seventeen elements in index order, including those that are null. How a null
         * is represented is left to the format through encodeNullableSerializableElement.
         */
        override fun serialize(encoder: Encoder, value: CustomerCurrentDto) {
            // beginStructure opens the object in the output. The endStructure call after the
            // element writes closes it, so every element write has to happen between the two
            // calls.
            val compositeOutput = encoder.beginStructure(descriptor)

            compositeOutput.apply {

                // The index passed with each field has to match the addElement position of that
                // name: 0 for salutation here, and 16 for country below.
                encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.salutation)
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.firstName)
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.lastName)
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.company)
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.coName)
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.phone)
                encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.mobilePhone)
                encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.email)
                encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.birthday)
                encodeNullableSerializableElement(
                    descriptor,
                    10,
                    String.serializer(),
                    value.addressAddition
                )
                encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.street)
                encodeNullableSerializableElement(
                    descriptor,
                    12,
                    String.serializer(),
                    value.streetNumber
                )
                encodeNullableSerializableElement(
                    descriptor,
                    13,
                    String.serializer(),
                    value.streetNumberAddition
                )
                encodeNullableSerializableElement(
                    descriptor,
                    14,
                    String.serializer(),
                    value.postalCode
                )
                encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.city)
                encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.country)
            }

            compositeOutput.endStructure(descriptor)
        }

        /**
         * Builds an instance in one of two ways chosen by the decoder. It then hands the collected
         * values, plus a bit mask of which indices were seen, to the internal constructor for
         * validation.
         */
        override fun deserialize(decoder: Decoder): CustomerCurrentDto {

            val input = decoder.beginStructure(descriptor)
            // Bit i is set once element i has been read. Example: input holding only firstName
            // (index 2) and city (index 15) gives 4 or 32768 = 32772.
            var bitMask = 0
            // Every local starts as null, so a field that never arrives stays null here. What
            // makes construction fail is its clear bit in bitMask, not this null.
            var salutation: String? = null
            var title: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var company: String? = null
            var coName: String? = null
            var phone: String? = null
            var mobilePhone: String? = null
            var email: String? = null
            var birthday: String? = null
            var addressAddition: String? = null
            var street: String? = null
            var streetNumber: String? = null
            var streetNumberAddition: String? = null
            var postalCode: String? = null
            var city: String? = null
            var country: String? = null

            // When decodeSequentially returns true, the decoder supplies every element in index
            // order, so the seventeen reads run back to back without asking for indices.
            if (input.decodeSequentially()) {
                // Coupling with ordering of serial names and serial indices
                salutation = input.decodeNullableSerializableElement(descriptor, 0, String.serializer())
                title = input.decodeNullableSerializableElement(descriptor, 1, String.serializer())
                firstName = input.decodeNullableSerializableElement(descriptor, 2, String.serializer())
                lastName = input.decodeNullableSerializableElement(descriptor, 3, String.serializer())
                company = input.decodeNullableSerializableElement(descriptor, 4, String.serializer())
                coName = input.decodeNullableSerializableElement(descriptor, 5, String.serializer())
                phone = input.decodeNullableSerializableElement(descriptor, 6, String.serializer())
                mobilePhone = input.decodeNullableSerializableElement(descriptor, 7, String.serializer())
                email = input.decodeNullableSerializableElement(descriptor, 8, String.serializer())
                birthday = input.decodeNullableSerializableElement(descriptor, 9, String.serializer())
                addressAddition = input.decodeNullableSerializableElement(descriptor, 10, String.serializer())
                street = input.decodeNullableSerializableElement(descriptor, 11, String.serializer())
                streetNumber = input.decodeNullableSerializableElement(descriptor, 12, String.serializer())
                streetNumberAddition = input.decodeNullableSerializableElement(descriptor, 13, String.serializer())
                postalCode = input.decodeNullableSerializableElement(descriptor, 14, String.serializer())
                city = input.decodeNullableSerializableElement(descriptor, 15, String.serializer())
                country = input.decodeNullableSerializableElement(descriptor, 16, String.serializer())
                // All seventeen elements were read in that pass, so every bit from 0 to 16 is set,
                // which equals 131071.
                bitMask = 0b11111111111111111
            } else {
                // In the index-driven path, decodeElementIndex returns the next element's index in
                // whatever order the input holds the elements, or DECODE_DONE when no elements
                // remain.
                while (true) {
                    // Any index other than DECODE_DONE and 0 to 16 falls through to the else
                    // branch and raises UnknownFieldException.
                    when (val i = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // The current value is passed as the previous value, and the returned
                            // value replaces it. If the decoder reports the same index twice, the
                            // value from the later read is kept.
                            salutation =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    salutation
                                )
                            // OR-ing in 1 shl i marks the index: for salutation i is 0, which adds
                            // 1. A repeated index leaves the mask unchanged.
                            bitMask = bitMask or (1 shl i)
                        }
                        1 -> {
                            title =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    title
                                )
                            // title is index 1, so this adds 2.
                            bitMask = bitMask or (1 shl i)
                        }
                        2 -> {
                            firstName =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    firstName
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        3 -> {
                            lastName =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    lastName
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        4 -> {
                            company =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    company
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        5 -> {
                            coName =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    coName
                                )
                            // coName is index 5, so this adds 32 to the mask.
                            bitMask = bitMask or (1 shl i)
                        }
                        6 -> {
                            phone =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    phone
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        7 -> {
                            mobilePhone =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    mobilePhone
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        8 -> {
                            email =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    email
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        9 -> {
                            birthday =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    birthday
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        10 -> {
                            addressAddition =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    addressAddition
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        11 -> {
                            street =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    street
                                )
                            // street is index 11, so 1 shl 11 adds 2048.
                            bitMask = bitMask or (1 shl i)
                        }
                        12 -> {
                            streetNumber =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    streetNumber
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        13 -> {
                            streetNumberAddition =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    streetNumberAddition
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        14 -> {
                            postalCode =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    postalCode
                                )
                            // postalCode is index 14, so 1 shl 14 adds 16384.
                            bitMask = bitMask or (1 shl i)
                        }
                        15 -> {
                            city =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    city
                                )
                            bitMask = bitMask or (1 shl i)
                        }
                        16 -> {
                            country =
                                input.decodeNullableSerializableElement(
                                    descriptor,
                                    i,
                                    String.serializer(),
                                    country
                                )
                            // country is index 16, the highest bit of the full mask, worth 65536.
                            bitMask = bitMask or (1 shl i)
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // Closes the input structure before the mask is checked, so a missing field is
            // reported only after the whole object has been consumed.
            input.endStructure(descriptor)

            // bitMask goes first so that the internal constructor is chosen over the primary one,
            // because the internal overload is the one that checks for missing fields.
            return CustomerCurrentDto(
                bitMask,
                salutation,
                title,
                firstName,
                lastName,
                company,
                coName,
                phone,
                mobilePhone,
                email,
                birthday,
                addressAddition,
                street,
                streetNumber,
                streetNumberAddition,
                postalCode,
                city,
                country
            )
        }
    }

    /**
     * deserialize passes its bit mask of elements read as seen1. This constructor first runs the
     * primary constructor with all seventeen values and only afterwards checks the mask, so a
     * failed check throws before any caller receives the instance.
     */
    internal constructor(
        seen1: Int,
        salutation: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        company: String?,
        coName: String?,
        phone: String?,
        mobilePhone: String?,
        email: String?,
        birthday: String?,
        addressAddition: String?,
        street: String?,
        streetNumber: String?,
        streetNumberAddition: String?,
        postalCode: String?,
        city: String?,
        country: String?
    ) : this(
        salutation,
        title,
        firstName,
        lastName,
        company,
        coName,
        phone,
        mobilePhone,
        email,
        birthday,
        addressAddition,
        street,
        streetNumber,
        streetNumberAddition,
        postalCode,
        city,
        country
    ) {
        // Infix and binds tighter than !=, so this compares the full mask with seen1 cut to its
        // low seventeen bits, and higher bits are ignored. Example: with salutation missing, seen1
        // is 131070, which differs from 131071, so the check fails.
        if (0b11111111111111111 != seen1 and 0b11111111111111111) {
            // Compares seen1 with the expected mask, uses the descriptor's element names to report
            // which fields were absent, and throws MissingFieldException.
            throwMissingFieldException(
                seen1,
                0b11111111111111111,
                Serializer.descriptor
            )
        }
    }
}
