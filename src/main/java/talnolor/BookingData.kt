@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy

@RepositoryType
class BookingData(
    private var data: HCIBookingResult? = null,
    private var techMsgL: List<String> = emptyList()
) : HCIServiceResult() {

    @SerializerAnnotation
    object BookingDataSerializer : GenericSerializer<BookingData> {
        override val descriptor: TypeInfo3 =
            GeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceResult_BookingData", this, 2).apply {
                addElement("data", true)
                addElement("techMsgL", true)
            }

        override fun childSerializers(): Array<ObservableFlow<*>?> {
            return arrayOf(
                SerializerExtensions.nullableSerializer(HCIBookingResult.HCIBookingResultSerializer),
                (BookingData.serializers as Array<Any?>)[1] as ObservableFlow<*>
            )
        }

        override fun deserialize(decoder: Decoder): BookingData {
            var data: HCIBookingResult? = null
            var techMsgL: List<String>? = null
            val descriptor = this.descriptor
            val beginStructure = decoder.beginStructure(descriptor)
            // Bit mask of the elements that were read
            var i: Int
            // In sequential mode both elements are read in order, with no index lookup.
            if (beginStructure.decodeSequentially()) {
                data = beginStructure.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    HCIBookingResult.HCIBookingResultSerializer,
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
                i = 0
                var decodeSequentially2 = true
                while (decodeSequentially2) {
                    val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
                    // An index of -1 marks the end of the structure.
                    if (decodeElementIndex == -1) {
                        decodeSequentially2 = false
                    } else if (decodeElementIndex != 0) {
                        if (decodeElementIndex != 1) {
                            // Any index other than 0 or 1 is rejected instead of skipped.
                            throw UnknownFieldException(decodeElementIndex)
                        }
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
                            HCIBookingResult.HCIBookingResultSerializer,
                            data
                        ) as HCIBookingResult?
                        i = i or 1
                    }
                }
            }
            beginStructure.endStructure(descriptor)
            return BookingData(
                if ((i and 1) == 0) null else data,
                if ((i and 2) == 0) emptyList() else techMsgL as List<String>
            )
        }

        override fun serialize(encoder: Encoder2, value: BookingData) {
            val bookingData = value
            val descriptor = this.descriptor
            val beginStructure = encoder.beginStructure(descriptor)
            BookingData.writeSelf(bookingData, beginStructure, descriptor)
            beginStructure.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<ObservableFlow<*>?> {
            return EmptySerializers
        }
    }

    companion object {
        @JvmField
        val serializers =
            arrayOf(null as ObservableFlow<Any?>?, ArrayListSerializer(StringSerializer))

        @JvmStatic
        fun writeSelf(
            bookingData: BookingData,
            compositeEncoder: ElementEncoder,
            serialDescriptor: TypeInfo3
        ) {
            // A null data is left out unless the encoder asks for default values to be written.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 0) || bookingData.data != null) {
                compositeEncoder.encodeNullableSerializableElement(
                    serialDescriptor,
                    0,
                    HCIBookingResult.HCIBookingResultSerializer,
                    bookingData.data
                )
            }
            // An empty techMsgL is likewise left out unless defaults are encoded.
            if (compositeEncoder.shouldEncodeElementDefault(serialDescriptor, 1) || bookingData.techMsgL != emptyList<String>()) {
                compositeEncoder.encodeSerializableElement(
                    serialDescriptor,
                    1,
                    serializers[1] as SerializationStrategy<Any>,
                    bookingData.techMsgL
                )
            }
        }

        fun serializer(): GenericSerializer<BookingData> = BookingDataSerializer
    }
}
