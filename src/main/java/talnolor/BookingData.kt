/*
 * Serializes a booking service result that holds an optional booking result and a list of
 * technical message strings. deserialize reads both elements either in one sequential pass or
 * through an index loop. It records which fields arrived in a bit mask and fills in defaults for
 * the missing ones. serialize wraps writeSelf, which leaves out elements equal to their defaults
 * unless the format asks for defaults. The string-list serializer sits at index 1 of the companion
 * serializers array and is used by childSerializers, deserialize and writeSelf, so the
 * descriptor's element order must match that array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package talnolor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer

import kotlinx.serialization.Serializable

import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

/**
 * Both constructor parameters have defaults, so input may lack either field and decoding still
 * yields a complete object.
 */
@Serializable(with = BookingData.BookingDataSerializer::class)
class BookingData(
    private var data: HCIBookingResult? = null,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {

    /**
     * The descriptor declares two elements, index 0 for data and index 1 for techMsgL, and these
     * indices are used throughout deserialize and writeSelf.
     */
    object BookingDataSerializer : GeneratedSerializer<BookingData> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_BookingData", this, 2).apply {
                // The true flag marks the element optional, so formats accept input without it.
                addElement("data", true)
                addElement("techMsgL", true)
            }

        /**
         * The order must match the descriptor indices: index 0 is the nullable booking-result
         * serializer and index 1 is the shared list serializer from the companion.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                HCIBookingResult.serializer().nullable,
                (BookingData.serializers as Array<Any?>)[1] as KSerializer<*>
            )
        }

        override fun deserialize(decoder: Decoder): BookingData {
            var data: HCIBookingResult? = null
            var techMsgL: List<String>? = null
            val descriptor = this.descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            // Bit mask of the elements that were read
            var i: Int
            // In sequential mode the format supplies both elements in descriptor order, so the
            // mask is set straight to 3 (both bits).
            if (beginStructure.decodeSequentially()) {
                data = beginStructure.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    HCIBookingResult.serializer(),
                    null
                ) as HCIBookingResult?
                techMsgL = beginStructure.decodeSerializableElement(
                    descriptor,
                    1,
                    (BookingData.serializers as Array<Any>)[1] as DeserializationStrategy<List<String>>,
                    null
                ) as List<String>?
                i = 3
            } else {
                // Bit value 1 records data and bit value 2 records techMsgL; for example, input
                // that carries only techMsgL leaves i = 2.
                i = 0
                var decodeSequentially2 = true
                while (decodeSequentially2) {
                    val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                    // -1 is the decoder's end-of-structure signal, which ends the loop.
                    if (decodeElementIndex == -1) {
                        decodeSequentially2 = false
                    } else if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            // Any index other than 0 or 1 aborts decoding.
                            throw UnknownFieldException(decodeElementIndex)
                        }
                        // The earlier value is passed along so that a format repeating the element
                        // can build on what was already read.
                        techMsgL = beginStructure.decodeSerializableElement(
                            descriptor,
                            1,
                            (BookingData.serializers as Array<Any>)[1] as DeserializationStrategy<List<String>>,
                            techMsgL
                        ) as List<String>?
                        i = i or 2
                    } else {
                        data = beginStructure.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            HCIBookingResult.serializer(),
                            data
                        ) as HCIBookingResult?
                        i = i or 1
                    }
                }
            }
            // endStructure must follow the last element read and come before the object is built.
            beginStructure.endStructure(descriptor)
            // Unread fields fall back to the constructor defaults: mask 2 gives data null with the
            // decoded list, and mask 0 gives null and an empty list.
            return BookingData(
                if ((i and 1) == 0) null else data,
                if ((i and 2) == 0) emptyList() else techMsgL as List<String>
            )
        }

        override fun serialize(encoder: Encoder, value: BookingData) {
            val bookingData = value
            val descriptor = this.descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            // writeSelf writes the elements between the begin and end calls made here.
            BookingData.writeSelf(bookingData, beginStructure, descriptor)
            beginStructure.endStructure(descriptor)
        }

        /**
         * BookingData has no type parameters, so no serializers are needed here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        /**
         * Index 0 is null because data is always handled with HCIBookingResult.serializer()
         * directly, and index 1 handles the list of strings.
         */
        @JvmField
        val serializers =
            arrayOf(null as KSerializer<Any?>?, ArrayListSerializer(StringSerializer))

        @JvmStatic
        fun writeSelf(
            bookingData: BookingData,
            compositeEncoder: CompositeEncoder,
            serialDescriptor: SerialDescriptor
        ) {
            // data is written only when it is non-null or the format wants defaults; for example,
            // a null data with default encoding off writes nothing for index 0.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || bookingData.data != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    serialDescriptor,
                    0,
                    HCIBookingResult.serializer(),
                    bookingData.data
                )
            }
            // The list is compared by equality with an empty list, so any empty list counts as the
            // default and is skipped unless defaults are encoded.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || bookingData.techMsgL != emptyList<String>()) {
                compositeEncoder.encodeSerializableElement(
                    serialDescriptor,
                    1,
                    serializers[1] as SerializationStrategy<Any>,
                    bookingData.techMsgL
                )
            }
        }

    }
}
