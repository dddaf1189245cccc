/*
 * Holds thirteen optional settings, a HimFilter list plus one Boolean and eleven Int values, and
 * reads and writes them through an explicit kotlinx.serialization serializer. Serializer.serialize
 * opens a structure and lets writeSelf emit only the elements that differ from their defaults,
 * unless the format asks for defaults. Serializer.deserialize reads the elements either in one
 * sequential pass or by index, marks each element it read in a bitmask, and hands the mask to the
 * secondary constructor, which puts defaults in place of the unread ones. Element positions 0 to
 * 12 must agree across the descriptor, childSerializers, writeSelf, deserialize and the mask bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Binding the class to Serializer makes serializer() lookups and nested properties of this type
 * use the code below; every constructor parameter defaults to an empty list or null, so a
 * no-argument instance holds the same values as one decoded from an empty structure.
 */
@Serializable(with = SubscriptionHysteresisConfig.Serializer::class)
public class SubscriptionHysteresisConfig(
    private var himFltrL: List<HimFilter> = emptyList(),
    private var blockEarliness: Boolean? = null,
    private var longTermNotificationInterval: Int? = null,
    private var longTermNotificationStart: Int? = null,
    private var maxWaittimeForLastSections: Int? = null,
    private var minChangeTimeBuffer: Int? = null,
    private var minDeviationFollowing: Int? = null,
    private var minDeviationInterval: Int? = null,
    private var minNegativeDeviationFollowing: Int? = null,
    private var minNegativeDeviationInterval: Int? = null,
    private var notificationStart: Int? = null,
    private var notifyArrivalPreviewTime: Int? = null,
    private var notifyDepartureWithoutRT: Int? = null
) {

    /** Deserialization constructor: each bit of [seen] marks an element that was read. */
    public constructor(
        seen: Int,
        himFltrL: List<HimFilter>?,
        blockEarliness: Boolean?,
        longTermNotificationInterval: Int?,
        longTermNotificationStart: Int?,
        maxWaittimeForLastSections: Int?,
        minChangeTimeBuffer: Int?,
        minDeviationFollowing: Int?,
        minDeviationInterval: Int?,
        minNegativeDeviationFollowing: Int?,
        minNegativeDeviationInterval: Int?,
        notificationStart: Int?,
        notifyArrivalPreviewTime: Int?,
        notifyDepartureWithoutRT: Int?
    ) : this(
        if ((seen and 1) == 0) emptyList() else himFltrL as List<HimFilter>,
        if ((seen and 2) == 0) null else blockEarliness,
        if ((seen and 4) == 0) null else longTermNotificationInterval,
        if ((seen and 8) == 0) null else longTermNotificationStart,
        if ((seen and 0x10) == 0) null else maxWaittimeForLastSections,
        if ((seen and 0x20) == 0) null else minChangeTimeBuffer,
        if ((seen and 0x40) == 0) null else minDeviationFollowing,
        if ((seen and 0x80) == 0) null else minDeviationInterval,
        if ((seen and 0x100) == 0) null else minNegativeDeviationFollowing,
        if ((seen and 0x200) == 0) null else minNegativeDeviationInterval,
        if ((seen and 0x400) == 0) null else notificationStart,
        if ((seen and 0x800) == 0) null else notifyArrivalPreviewTime,
        if ((seen and 0x1000) == 0) null else notifyDepartureWithoutRT
    )

    /**
     * Returns null both when the setting was absent from the decoded input and when it was never
     * passed to the constructor; the two cases look the same here.
     */
    public fun getMinDeviationInterval(): Int? = minDeviationInterval

    /**
     * Element 10 in the descriptor; its mask bit on decoding is 0x400.
     */
    public fun getNotificationStart(): Int? = notificationStart

    public companion object {

        /**
         * Indexed by element position. Only element 0 needs a non-primitive serializer, so the
         * other twelve slots are null, and writeSelf and deserialize name Boolean.serializer() and
         * Int.serializer() for those elements directly. childSerializers reads slot 0 with !!, so
         * a null there would throw.
         */
        @JvmField
        public val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(HimFilter.serializer()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )


        /**
         * Writes each element whose value differs from its default, or any element for which
         * shouldEncodeElementDefault returns true, always passing the element's descriptor
         * position. With a format that skips defaults, a config holding only notificationStart = 5
         * writes just element 10, which in JSON is {"notificationStart":5}.
         */
        @JvmStatic
        public fun writeSelf(
            self: SubscriptionHysteresisConfig,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The list is compared with equals against an empty list, so any non-empty list is
            // written; it goes through encodeSerializableElement because it is never null.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.himFltrL != emptyList<HimFilter>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    0, serializers[0] as SerializationStrategy<List<HimFilter>>, self.himFltrL
                )
            }
            // Nullable elements are skipped when null; if the format requests defaults they are
            // written anyway, and a null is then handed to the encoder as null.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.blockEarliness != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1, Boolean.serializer(), self.blockEarliness
                )
            }
            // Elements 2 to 12 repeat the same test with Int.serializer(); the index given here
            // must match the addElement order in the descriptor, or a value is written under the
            // wrong name.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.longTermNotificationInterval != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2, Int.serializer(), self.longTermNotificationInterval
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.longTermNotificationStart != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3, Int.serializer(), self.longTermNotificationStart
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.maxWaittimeForLastSections != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4, Int.serializer(), self.maxWaittimeForLastSections
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.minChangeTimeBuffer != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5, Int.serializer(), self.minChangeTimeBuffer
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.minDeviationFollowing != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6, Int.serializer(), self.minDeviationFollowing
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.minDeviationInterval != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7, Int.serializer(), self.minDeviationInterval
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.minNegativeDeviationFollowing != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    8, Int.serializer(), self.minNegativeDeviationFollowing
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.minNegativeDeviationInterval != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    9, Int.serializer(), self.minNegativeDeviationInterval
                )
            }
            // Element 10 backs getNotificationStart.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.notificationStart != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    10, Int.serializer(), self.notificationStart
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.notifyArrivalPreviewTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    11, Int.serializer(), self.notifyArrivalPreviewTime
                )
            }
            // Last element, position 12; adding a setting means extending this chain, the
            // descriptor, childSerializers, the serializers array, the decode loop and the
            // secondary constructor together.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.notifyDepartureWithoutRT != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    12, Int.serializer(), self.notifyDepartureWithoutRT
                )
            }
        }
    }

    /**
     * As a GeneratedSerializer it supplies childSerializers and typeParametersSerializers in
     * addition to serialize and deserialize.
     */
    @OptIn(InternalSerializationApi::class)
    public object Serializer : GeneratedSerializer<SubscriptionHysteresisConfig> {

        /**
         * The serial name passed here, not the Kotlin class name, is the type name that formats
         * report, and 13 is the element count, which must equal the number of addElement calls.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.hci.model.HCISubscrHysteresisCon", this, 13
        ).apply {
            // Each addElement call takes the next index, so himFltrL is element 0; true marks it
            // optional in the descriptor, and deserialize itself never checks for missing
            // elements.
            addElement("himFltrL", true)
            addElement("blockEarliness", true)
            addElement("longTermNotificationInterval", true)
            addElement("longTermNotificationStart", true)
            addElement("maxWaittimeForLastSections", true)
            addElement("minChangeTimeBuffer", true)
            addElement("minDeviationFollowing", true)
            addElement("minDeviationInterval", true)
            addElement("minNegativeDeviationFollowing", true)
            addElement("minNegativeDeviationInterval", true)
            addElement("notificationStart", true)
            addElement("notifyArrivalPreviewTime", true)
            // Index 12 is the highest; the thirteen indices 0 to 12 map to mask bits 1 through
            // 0x1000.
            addElement("notifyDepartureWithoutRT", true)
        }

        /**
         * The class has no type parameters, so there are no serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        /**
         * Same order as the descriptor; every element after the first is wrapped with nullable so
         * that explicit nulls decode, while the list entry comes from the companion array.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            SubscriptionHysteresisConfig.serializers[0]!!,
            Boolean.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable
        )

        /**
         * Decodes into thirteen locals plus a bitmask of the elements read, then builds the
         * instance through the secondary constructor, so unread elements get their defaults rather
         * than the null the locals start with.
         */
        override fun deserialize(decoder: Decoder): SubscriptionHysteresisConfig {
            val desc = descriptor
            // Every beginStructure must be paired with the endStructure after decoding; elements
            // are read only between the two calls.
            val input: CompositeDecoder = decoder.beginStructure(desc)
            val childSerializers = SubscriptionHysteresisConfig.serializers
            // All locals start null, the list included; for an unread list its mask bit stays 0
            // and the constructor substitutes an empty list, so this null never reaches the
            // instance.
            var himFltrL: List<HimFilter>? = null
            var blockEarliness: Boolean? = null
            var longTermNotificationInterval: Int? = null
            var longTermNotificationStart: Int? = null
            var maxWaittimeForLastSections: Int? = null
            var minChangeTimeBuffer: Int? = null
            var minDeviationFollowing: Int? = null
            var minDeviationInterval: Int? = null
            var minNegativeDeviationFollowing: Int? = null
            var minNegativeDeviationInterval: Int? = null
            var notificationStart: Int? = null
            var notifyArrivalPreviewTime: Int? = null
            var notifyDepartureWithoutRT: Int? = null
            // Assigned on both branches before use; element n maps to bit 1 shl n, so
            // notificationStart at 10 maps to 0x400.
            var seen: Int
            // A format that returns true promises every element in descriptor order with none
            // missing, so each element is read once with no index lookup.
            if (input.decodeSequentially()) {
                // The sequential path passes null as the previous value, since each element is
                // read only once.
                himFltrL = input.decodeSerializableElement(
                    desc, 0, childSerializers[0] as DeserializationStrategy<List<HimFilter>>, null
                )
                blockEarliness = input.decodeNullableSerializableElement(desc, 1, Boolean.serializer(), null)
                // One Int serializer instance is shared by the eleven Int elements.
                val intSerializer = Int.serializer()
                longTermNotificationInterval = input.decodeNullableSerializableElement(desc, 2, intSerializer, null)
                longTermNotificationStart = input.decodeNullableSerializableElement(desc, 3, intSerializer, null)
                maxWaittimeForLastSections = input.decodeNullableSerializableElement(desc, 4, intSerializer, null)
                minChangeTimeBuffer = input.decodeNullableSerializableElement(desc, 5, intSerializer, null)
                minDeviationFollowing = input.decodeNullableSerializableElement(desc, 6, intSerializer, null)
                minDeviationInterval = input.decodeNullableSerializableElement(desc, 7, intSerializer, null)
                minNegativeDeviationFollowing = input.decodeNullableSerializableElement(desc, 8, intSerializer, null)
                minNegativeDeviationInterval = input.decodeNullableSerializableElement(desc, 9, intSerializer, null)
                notificationStart = input.decodeNullableSerializableElement(desc, 10, intSerializer, null)
                notifyArrivalPreviewTime = input.decodeNullableSerializableElement(desc, 11, intSerializer, null)
                notifyDepartureWithoutRT = input.decodeNullableSerializableElement(desc, 12, intSerializer, null)
                // 8191 is 0x1FFF, with the low thirteen bits all set, since every element was
                // read.
                seen = 8191
            } else {
                // Index-driven path: elements may arrive in any order or be absent, and the loop
                // runs until the decoder reports the end.
                seen = 0
                var decoding = true
                while (decoding) {
                    // decodeElementIndex returns -1, CompositeDecoder.DECODE_DONE, once the
                    // structure has no more elements; other valid values are descriptor positions.
                    when (val index = input.decodeElementIndex(desc)) {
                        -1 -> {
                            decoding = false
                        }
                        0 -> {
                            // The current value is passed as previousValue, so an element repeated
                            // in the input is decoded again with the earlier result at hand.
                            himFltrL = input.decodeSerializableElement(
                                desc, 0, childSerializers[0] as DeserializationStrategy<List<HimFilter>>, himFltrL
                            )
                            // Bit 1 marks element 0; the input
                            // {"notificationStart":5,"himFltrL":[]} sets 0x400 and then 1, giving
                            // 0x401, so only the list and notificationStart are taken from the
                            // decoded values.
                            seen = seen or 1
                        }
                        1 -> {
                            blockEarliness = input.decodeNullableSerializableElement(
                                desc, 1, Boolean.serializer(), blockEarliness
                            )
                            // A read element sets its bit even when its decoded value is null; the
                            // constructor then passes that null on, which matches the unread
                            // default.
                            seen = seen or 2
                        }
                        2 -> {
                            longTermNotificationInterval = input.decodeNullableSerializableElement(
                                desc, 2, Int.serializer(), longTermNotificationInterval
                            )
                            seen = seen or 4
                        }
                        3 -> {
                            longTermNotificationStart = input.decodeNullableSerializableElement(
                                desc, 3, Int.serializer(), longTermNotificationStart
                            )
                            seen = seen or 8
                        }
                        4 -> {
                            maxWaittimeForLastSections = input.decodeNullableSerializableElement(
                                desc, 4, Int.serializer(), maxWaittimeForLastSections
                            )
                            seen = seen or 0x10
                        }
                        5 -> {
                            minChangeTimeBuffer = input.decodeNullableSerializableElement(
                                desc, 5, Int.serializer(), minChangeTimeBuffer
                            )
                            seen = seen or 0x20
                        }
                        6 -> {
                            minDeviationFollowing = input.decodeNullableSerializableElement(
                                desc, 6, Int.serializer(), minDeviationFollowing
                            )
                            seen = seen or 0x40
                        }
                        7 -> {
                            minDeviationInterval = input.decodeNullableSerializableElement(
                                desc, 7, Int.serializer(), minDeviationInterval
                            )
                            seen = seen or 0x80
                        }
                        8 -> {
                            minNegativeDeviationFollowing = input.decodeNullableSerializableElement(
                                desc, 8, Int.serializer(), minNegativeDeviationFollowing
                            )
                            seen = seen or 0x100
                        }
                        9 -> {
                            minNegativeDeviationInterval = input.decodeNullableSerializableElement(
                                desc, 9, Int.serializer(), minNegativeDeviationInterval
                            )
                            seen = seen or 0x200
                        }
                        10 -> {
                            notificationStart = input.decodeNullableSerializableElement(
                                desc, 10, Int.serializer(), notificationStart
                            )
                            seen = seen or 0x400
                        }
                        11 -> {
                            notifyArrivalPreviewTime = input.decodeNullableSerializableElement(
                                desc, 11, Int.serializer(), notifyArrivalPreviewTime
                            )
                            seen = seen or 0x800
                        }
                        12 -> {
                            notifyDepartureWithoutRT = input.decodeNullableSerializableElement(
                                desc, 12, Int.serializer(), notifyDepartureWithoutRT
                            )
                            seen = seen or 0x1000
                        }
                        else -> {
                            // Any other index, including negative codes other than -1, stops
                            // decoding with an UnknownFieldException that carries that index.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Closes the structure opened at the start once the sequential reads or the loop have
            // finished.
            input.endStructure(desc)
            // The mask goes first; with seen = 0 the result holds an empty list and twelve nulls,
            // the same values as the no-argument constructor gives.
            return SubscriptionHysteresisConfig(
                seen,
                himFltrL,
                blockEarliness,
                longTermNotificationInterval,
                longTermNotificationStart,
                maxWaittimeForLastSections,
                minChangeTimeBuffer,
                minDeviationFollowing,
                minDeviationInterval,
                minNegativeDeviationFollowing,
                minNegativeDeviationInterval,
                notificationStart,
                notifyArrivalPreviewTime,
                notifyDepartureWithoutRT
            )
        }

        /**
         * Mirror of deserialize: it opens the structure, lets writeSelf decide which elements to
         * write, then closes it; writeSelf must stay between those two calls.
         */
        override fun serialize(encoder: Encoder, value: SubscriptionHysteresisConfig) {
            val desc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(desc)
            SubscriptionHysteresisConfig.writeSelf(value, output, desc)
            output.endStructure(desc)
        }
    }
}
