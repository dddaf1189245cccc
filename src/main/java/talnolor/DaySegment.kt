/*
 * Holds ten optional values for one day segment and converts them to and from a serialized
 * structure through DaySegmentSerializer, built on kotlinx.serialization's internal
 * generated-serializer API, which the file-level suppressions and opt-ins allow. Each public
 * property forwards through PropertyDelegates to a private backing field, while the serializer
 * reads and writes those backing fields directly. Encoding runs serialize, then writeSelf, which
 * skips elements still at their default unless the format asks for defaults. Decoding gathers the
 * ten values plus a bitmask of the indices present and passes them to the secondary constructor,
 * which restores defaults for every absent index. Indices 0 to 9 must keep one order across the
 * descriptor, childSerializers, writeSelf, deserialize and the constructor's bit tests.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binds the class to DaySegmentSerializer, so element order, optionality and defaults are all
 * decided by the code in this class.
 */
@Serializable(with = DaySegment.DaySegmentSerializer::class)
class DaySegment (){
    /**
     * Backing-field initializers are the defaults that writeSelf compares against and that the
     * secondary constructor restores for absent elements.
     */
    @SerialName(value = "bestPrice")
    private var _bestPrice: HCITariffPrice? = null
    @SerialName(value = "conRefL")
    private var _conRefL: List<Int>? = emptyList()
    @SerialName(value = "fromDate")
    private var _fromDate: String? = null
    @SerialName(value = "fromTime")
    private var _fromTime: String? = null
    @SerialName(value = "id")
    private var _id: String? = null
    @SerialName(value = "isCompletePrice")
    private var _isCompletePrice: Boolean? = null
    @SerialName(value = "segmentHeightIndicator")
    private var _segmentHeightIndicator: Int? = null
    @SerialName(value = "tbpState")
    private var _tbpState: Int? = null
    @SerialName(value = "toDate")
    private var _toDate: String? = null
    @SerialName(value = "toTime")
            private var _toTime: String? = null

    /**
     * Each public property is delegated through PropertyDelegates with a bound reference to its
     * backing field and a list of tag strings; serialization never goes through these delegates.
     */
    var bestPrice: HCITariffPrice?
            by PropertyDelegates.delegateShared(this::_bestPrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")


    /**
     * conRefL uses delegateWithReceiver and also passes an empty-list default, the same value as
     * its backing field's initializer.
     */
    var conRefL: List<Int>?
            by PropertyDelegates.delegateWithReceiver(this::_conRefL, emptyList<Int>(), "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var fromDate: String?
            by PropertyDelegates.delegateShared(this::_fromDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var fromTime: String?
            by PropertyDelegates.delegateShared(this::_fromTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var id: String?
            by PropertyDelegates.delegateShared(this::_id, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var isCompletePrice: Boolean?
            by PropertyDelegates.delegateShared(this::_isCompletePrice, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var segmentHeightIndicator: Int?
            by PropertyDelegates.delegateShared(this::_segmentHeightIndicator, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var tbpState: Int?
            by PropertyDelegates.delegateShared(this::_tbpState, "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var toDate: String?
            by PropertyDelegates.delegateShared(this::_toDate, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    var toTime: String?
            by PropertyDelegates.delegateShared(this::_toTime, "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")



    companion object {
        // Writes an element only when the format wants defaults or the value differs from its default.
        @JvmStatic
        fun writeSelf(self: DaySegment, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The nullable element call lets a null bestPrice still be written when the format
            // asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self._bestPrice != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, HCITariffPrice.Serializer, self._bestPrice)
            }
            // conRefL is compared to an empty list, not null, so an empty list is skipped but a
            // null list is written; its serializer comes from the cached nullable list serializer
            // and is cast to the strategy type the call expects.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self._conRefL != emptyList<Int>()) {
                output.encodeSerializableElement(serialDesc, 1,
                    DaySegmentSerializer.serializers[1] as SerializationStrategy<List<Int>?>, self._conRefL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self._fromDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self._fromDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self._fromTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self._fromTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self._id != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self._id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self._isCompletePrice != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, Boolean.serializer(), self._isCompletePrice)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self._segmentHeightIndicator != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self._segmentHeightIndicator)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self._tbpState != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self._tbpState)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self._toDate != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self._toDate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self._toTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), self._toTime)
            }
        }
    }

    /**
     * Pairs a fixed ten-element descriptor with encode and decode logic that identifies fields
     * only by index, so the descriptor order is the contract the rest of the class follows.
     */
    object DaySegmentSerializer : GeneratedSerializer<DaySegment> {
        override val descriptor:
                SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIDaySegment", this, 10).apply {
            addElement("bestPrice", true)
            addElement("conRefL", true)
            addElement("fromDate", true)
            addElement("fromTime", true)
            addElement("id", true)
            addElement("isCompletePrice", true)
            addElement("segmentHeightIndicator", true)
            addElement("tbpState", true)
            addElement("toDate", true)
            addElement("toTime", true)

        }

        /**
         * Only index 1 needs a constructed serializer (a nullable list of Int), so it is built
         * once and reused; the null slots belong to elements whose serializers are obtained
         * inline.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(null,
            ListSerializer(Int.serializer()).nullable, null, null, null, null, null, null, null, null,)

        /**
         * Order must match the descriptor; the !! on index 1 relies on serializers[1] being set in
         * the array above.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val cachedSerializers = serializers
            return arrayOf<KSerializer<*>>(
                HCITariffPrice.Serializer.nullable,
                cachedSerializers[1]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer().nullable,
                Int.serializer().nullable,
                Int.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: DaySegment
        ) {
            // writeSelf only writes elements, so the structure must be opened before it and closed
            // after it.
            val output = encoder.beginStructure(descriptor)
            DaySegment.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): DaySegment {
            val composite = decoder.beginStructure(descriptor)
            val cachedSerializers = serializers

            // When the format reports sequential decoding, it supplies every element in index
            // order, so each index is read exactly once without the index loop.
            when (composite.decodeSequentially()) {
                true -> {

                    var field0: HCITariffPrice? = null
                    var field1: List<Int>? = null
                    var field2: String? = null
                    var field3: String? = null
                    var field4: String? = null
                    var field5: Boolean? = null
                    var field6: Int? = null
                    var field7: Int? = null
                    var field8: String? = null
                    var field9: String? = null
                    // The old value is null because nothing has been decoded for this element yet.
                    field0 =
                        composite.decodeNullableSerializableElement(descriptor,0, HCITariffPrice.Serializer, null)
                    // conRefL uses the non-nullable element call, but with a nullable list
                    // strategy, so an explicit null in the input is still accepted.
                    field1 = composite.decodeSerializableElement(descriptor, 1,
                        cachedSerializers[1] as DeserializationStrategy<List<Int>?>, null)
                    field2 = composite
                        .decodeNullableSerializableElement(descriptor,
                            2, String.serializer() , null)
                    field3 = composite
                        .decodeNullableSerializableElement(descriptor,
                            3, String.serializer() , null)
                    field4 = composite
                        .decodeNullableSerializableElement(descriptor,
                            4, String.serializer() , null)
                    field5 = composite
                        .decodeNullableSerializableElement(descriptor,
                            5, Boolean.serializer() , null)
                    field6 = composite
                        .decodeNullableSerializableElement(descriptor,
                            6, Int.serializer() , null)
                    field7 = composite
                        .decodeNullableSerializableElement(descriptor,
                            7, Int.serializer() , null)
                    field8 = composite
                        .decodeNullableSerializableElement(descriptor,
                            8, String.serializer() , null)
                    field9 = composite
                        .decodeNullableSerializableElement(descriptor,
                            9, String.serializer() , null)

                    composite.endStructure(descriptor)
                    // All ten bits set (0b1111111111, which is 0x3FF) tell the constructor every
                    // element was present, so no default is substituted and a null conRefL stays
                    // null.
                    return DaySegment(
                        0b1111111111,
                        field0,
                        field1,
                        field2,
                        field3,
                        field4,
                        field5,
                        field6,
                        field7,
                        field8,
                        field9,
                    )
                }
                false -> {}
            }

            // seen0 records which indices arrived: index n sets bit 1 shl n, so index 9 sets
            // 0b1000000000, which is 512.
            var seen0 = 0
            var field0: HCITariffPrice? = null
            var field1: List<Int>? = null
            var field2: String? = null
            var field3: String? = null
            var field4: String? = null
            var field5: Boolean? = null
            var field6: Int? = null
            var field7: Int? = null
            var field8: String? = null
            var field9: String? = null
            loop@ while (true) {

                // Indices arrive in whatever order the input uses; DECODE_DONE marks the end of
                // the object.
                val index = composite.decodeElementIndex(descriptor)
                // Any index outside 0 to 9 raises UnknownFieldException and aborts decoding.
                when (index) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Passing the current value as the old value lets the decoder merge with
                        // or replace a value if the same index appears twice; setting the bit
                        // again changes nothing.
                        field0 =
                            composite.decodeNullableSerializableElement(descriptor,0, HCITariffPrice.Serializer, field0)
                        seen0 = seen0 or 0b1
                    }
                    1 -> {
                        field1 = composite.decodeSerializableElement(descriptor,
                            1,
                            cachedSerializers[1] as DeserializationStrategy<List<Int>?>,field1)
                        seen0 = seen0 or 0b10
                    }
                    2 -> {
                        field2 = composite
                            .decodeNullableSerializableElement(descriptor,
                                2, String.serializer()  ,field2)
                        seen0 = seen0 or 0b100
                    }
                    3 -> {
                        field3 = composite
                            .decodeNullableSerializableElement(descriptor,
                                3, String.serializer()  ,field3)
                        seen0 = seen0 or 0b1000
                    }
                    4 -> {
                        field4 = composite
                            .decodeNullableSerializableElement(descriptor,
                                4, String.serializer()  ,field4)
                        seen0 = seen0 or 0b10000
                    }
                    5 -> {
                        field5 = composite
                            .decodeNullableSerializableElement(descriptor,
                                5, Boolean.serializer()  ,field5)
                        seen0 = seen0 or 0b100000
                    }
                    6 -> {
                        field6 = composite
                            .decodeNullableSerializableElement(descriptor,
                                6, Int.serializer()  ,field6)
                        seen0 = seen0 or 0b1000000
                    }
                    7 -> {
                        field7 = composite
                            .decodeNullableSerializableElement(descriptor,
                                7, Int.serializer()  ,field7)
                        seen0 = seen0 or 0b10000000
                    }
                    8 -> {
                        field8 = composite
                            .decodeNullableSerializableElement(descriptor,
                                8, String.serializer()  ,field8)
                        seen0 = seen0 or 0b100000000
                    }
                    9 -> {
                        field9 = composite
                            .decodeNullableSerializableElement(descriptor,
                                9, String.serializer()  ,field9)
                        seen0 = seen0 or 0b1000000000
                    }

                    else -> throw UnknownFieldException(index)
                }
            }

            // Closes the structure opened by beginStructure at the top of deserialize, after the
            // loop has seen DECODE_DONE.
            composite.endStructure(descriptor)
            // Unlike the sequential path, this mask may have gaps, and the constructor fills each
            // gap with that field's default.
            return DaySegment(
                seen0,
                field0,
                field1,
                field2,
                field3,
                field4,
                field5,
                field6,
                field7,
                field8,
                field9,
            )
        }

        /**
         * DaySegment has no type parameters, so there are no type-parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    /**
     * deserialize passes the decoded values here with seen0, where bit n means element n was
     * present. For example, seen0 = 0b101 keeps the given bestPrice and fromDate, sets conRefL to
     * an empty list and leaves the other seven fields null.
     */
    constructor(
        seen0: Int,
        bestPrice: HCITariffPrice?,
        conRefL: List<Int>?,
        fromDate: String?,
        fromTime: String?,
        id: String?,
        isCompletePrice: Boolean?,
        segmentHeightIndicator: Int?,
        tbpState: Int?,
        toDate: String?,
        toTime: String?,

    ) : this() {
        // The hex masks match the binary masks set in deserialize: 0x1 is index 0, up to 0x200 for
        // index 9.
        if ((seen0 and 0x1) == 0) {
            this._bestPrice = null
        } else {
            this._bestPrice = bestPrice
        }
        // An absent conRefL is reset to an empty list, the same as its initializer, rather than to
        // null.
        if ((seen0 and 0x2) == 0) {
            this._conRefL = emptyList()
        } else {
            this._conRefL = conRefL
        }
        if ((seen0 and 0x4) == 0) {
            this._fromDate = null
        } else {
            this._fromDate = fromDate
        }
        if ((seen0 and 0x8) == 0) {
            this._fromTime = null
        } else {
            this._fromTime = fromTime
        }
        if ((seen0 and 0x10) == 0) {
            this._id = null
        } else {
            this._id = id
        }
        if ((seen0 and 0x20) == 0) {
            this._isCompletePrice = null
        } else {
            this._isCompletePrice = isCompletePrice
        }
        if ((seen0 and 0x40) == 0) {
            this._segmentHeightIndicator = null
        } else {
            this._segmentHeightIndicator = segmentHeightIndicator
        }
        if ((seen0 and 0x80) == 0) {
            this._tbpState = null
        } else {
            this._tbpState = tbpState
        }
        if ((seen0 and 0x100) == 0) {
            this._toDate = null
        } else {
            this._toDate = toDate
        }
        // Bit 9 is the highest bit tested, so any higher bits in seen0 have no effect.
        if ((seen0 and 0x200) == 0) {
            this._toTime = null
        } else {
            this._toTime = toTime
        }

    }
}
