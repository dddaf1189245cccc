/*
 * Defines a subscription status request and a hand-written kotlinx.serialization serializer for
 * it, so it can be encoded to and decoded from any supported format. The descriptor, the
 * childSerializers array, the companion's serializers table, deserialize and writeSelf all address
 * the fourteen properties by the same indices 0 to 13, in constructor order. Changing, adding or
 * reordering a property means updating every one of these places together. Decoding records which
 * indices it saw in a bitmask and rejects input that lacks any of the first three. Encoding always
 * writes those three and skips the others while they hold their defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Three required properties come first, followed by eleven optional ones whose defaults decoding
 * and encoding both rely on to fill in or omit absent values.
 */
@Serializable(with = SubscrStatusRequest.SubscrStatusSerializer::class)
public class SubscrStatusRequest(
                public var status: SubscrStatus,
        public var subscrId: Int,
        public var userId: String,
                public var channels: List<SubscrChannel> = emptyList(),
                public var conSubscr: ConnectionSubscription? = null,
                public var eventHistory: EventHistorySubscr? = null,
                public var intvlSubscr: IntervalSubscr? = null,
                public var jnySubscr: SubscribedJourney? = null,
                public var rssSubscr: RssSubscr? = null,
                public var statSubscr: StatisticsSubscr? = null,
                public var baim: Boolean = false,
                public var externalId: String? = null,
                public var language: String? = null,
                public var nPass: Int? = null) : BaseRequest()
{
@OptIn(InternalSerializationApi::class)
object SubscrStatusSerializer : GeneratedSerializer<SubscrStatusRequest> {
    /**
     * Each addElement call here sets an element's index by its position, so the order must match
     * the constructor; true marks an element as optional, and the size 14 must equal the number of
     * elements added.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_SubscrStatus", this, 14).apply {
        addElement("status", false)
        addElement("subscrId", false)
        addElement("userId", false)
        addElement("channels", true)
        addElement("conSubscr", true)
        addElement("eventHistory", true)
        addElement("intvlSubscr", true)
        addElement("jnySubscr", true)
        addElement("rssSubscr", true)
        addElement("statSubscr", true)
        addElement("baim", true)
        addElement("externalId", true)
        addElement("language", true)
        addElement("nPass", true)
    }

        /**
         * Order must follow the descriptor; indices 0 and 3 come from the companion table, and the
         * !! depends on those two slots being non-null there.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializers[0]!!, Int.serializer(), String.serializer(), serializers[3]!!, ConnectionSubscription.serializer().nullable, EventHistorySubscr.serializer().nullable, IntervalSubscr.serializer().nullable, SubscribedJourney.serializer().nullable, RssSubscr.serializer().nullable, StatisticsSubscr.serializer().nullable, Boolean.serializer(), String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable)
    override fun deserialize(decoder: Decoder): SubscrStatusRequest {
        val desc = this.descriptor
        val input = decoder.beginStructure(desc)
        val fieldSerializers = serializers
        // Bit i is set once element i has been read, for example element 5 sets 0x20, so the
        // required-field check below can test the low bits.
        var seen = 0
        // status and userId start as null so that a missing element can be detected, while the
        // optional locals start at the constructor defaults.
        var status: SubscrStatus? =  null
        var subscrId = 0
        var userId: String? = null
        var channels: List<SubscrChannel>? = null
        var conSubscr: ConnectionSubscription? = null
        var eventHistory: EventHistorySubscr? = null
        var intvlSubscr: IntervalSubscr? = null
        var jnySubscr: SubscribedJourney? = null
        var rssSubscr: RssSubscr? = null
        var statSubscr: StatisticsSubscr? = null
        var baim = false
        var externalId: String? = null
        var language: String? = null
        var nPass: Int? = null
        // When the format promises all elements in order, each index is read exactly once, and
        // seen is set to 0x3FFF, which is bits 0 to 13.
        if (input.decodeSequentially()) {
            // null is passed as the previous value because nothing has been read yet.
            status = input.decodeSerializableElement(desc, 0, fieldSerializers[0] as KSerializer<SubscrStatus>, null)
            subscrId = input.decodeIntElement(desc, 1)
            userId = input.decodeStringElement(desc, 2)
            channels = input.decodeSerializableElement(desc, 3, fieldSerializers[3] as KSerializer<List<SubscrChannel>>, null)
            conSubscr = input.decodeNullableSerializableElement(desc, 4, ConnectionSubscription.serializer(), null)
            eventHistory = input.decodeNullableSerializableElement(desc, 5, EventHistorySubscr.serializer(), null)
            intvlSubscr = input.decodeNullableSerializableElement(desc, 6, IntervalSubscr.serializer(), null)
            jnySubscr = input.decodeNullableSerializableElement(desc, 7, SubscribedJourney.serializer(), null)
            rssSubscr = input.decodeNullableSerializableElement(desc, 8, RssSubscr.serializer(), null)
            statSubscr = input.decodeNullableSerializableElement(desc, 9, StatisticsSubscr.serializer(), null)
            baim = input.decodeBooleanElement(desc, 10)
            externalId = input.decodeNullableSerializableElement(desc, 11, String.serializer(), null)
            language = input.decodeNullableSerializableElement(desc, 12, String.serializer(), null)
            nPass = input.decodeNullableSerializableElement(desc, 13, Int.serializer(), null)
            // all 14 elements are present
            seen = 16383
        } else {
        // Otherwise elements may arrive in any order or be left out; the loop runs until
        // DECODE_DONE, and any index outside 0 to 13 raises UnknownFieldException.
        loop@ while (true) {
            when (val index = input.decodeElementIndex(desc)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The value already held is passed back in, so a repeated element gives the
                    // format a chance to merge with it or overwrite it.
                    status = input.decodeSerializableElement(desc, 0, fieldSerializers[0] as KSerializer<SubscrStatus>, status)
                    seen = seen or 1
                }
                1 -> {
                    subscrId = input.decodeIntElement(desc, 1)
                    seen = seen or 2
                }
                2 -> {
                    userId = input.decodeStringElement(desc, 2)
                    seen = seen or 4
                }
                3 -> {
                    // channels stays null if element 3 never arrives; the constructor call below
                    // swaps that null for an empty list.
                    channels = input.decodeSerializableElement(desc, 3, fieldSerializers[3] as KSerializer<List<SubscrChannel>>, channels)
                    seen = seen or 0x8
                }
                4 -> {
                    conSubscr = input.decodeNullableSerializableElement(desc, 4, ConnectionSubscription.serializer(), conSubscr)
                    seen = seen or 0x10
                }
                5 -> {
                    eventHistory = input.decodeNullableSerializableElement(desc, 5, EventHistorySubscr.serializer(), eventHistory)
                    seen = seen or 0x20
                }
                6 -> {
                    intvlSubscr = input.decodeNullableSerializableElement(desc, 6, IntervalSubscr.serializer(), intvlSubscr)
                    seen = seen or 0x40
                }
                7 -> {
                    jnySubscr = input.decodeNullableSerializableElement(desc, 7, SubscribedJourney.serializer(), jnySubscr)
                    seen = seen or 0x80
                }
                8 -> {
                    rssSubscr = input.decodeNullableSerializableElement(desc, 8, RssSubscr.serializer(), rssSubscr)
                    seen = seen or 0x100
                }
                9 -> {
                    statSubscr = input.decodeNullableSerializableElement(desc, 9, StatisticsSubscr.serializer(), statSubscr)
                    seen = seen or 0x200
                }
                10 -> {
                    // Primitive elements take no previous value; a repeated one simply overwrites
                    // the earlier one.
                    baim = input.decodeBooleanElement(desc, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    externalId = input.decodeNullableSerializableElement(desc, 11, String.serializer(), externalId)
                    seen = seen or 0x800
                }
                12 -> {
                    language = input.decodeNullableSerializableElement(desc, 12, String.serializer(), language)
                    seen = seen or 0x1000
                }
                13 -> {
                    nPass = input.decodeNullableSerializableElement(desc, 13, Int.serializer(), nPass)
                    seen = seen or 0x2000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        }
        // The structure is closed after all elements are consumed and before validation, so a
        // missing-field error comes after the decoder has finished reading.
        input.endStructure(desc)
        // status, subscrId and userId are required
        if (7 != (seen and 7)) {
            // For example, input with status and subscrId but no userId leaves seen at 3; 3 and 7
            // gives 3, which differs from 7, so this throws and reports the gap through the
            // descriptor.
            throwMissingFieldException(seen, 7, desc)
        }
        // Passing the check means bits 0 and 2 are set, so status and userId were assigned, which
        // the !! rely on; the other optional values keep their null or false defaults when absent.
        return SubscrStatusRequest(status!!, subscrId, userId!!, channels ?: emptyList(), conSubscr, eventHistory, intvlSubscr, jnySubscr, rssSubscr, statSubscr, baim, externalId, language, nPass)
    }

    /**
     * The encoding itself is left to writeSelf, so serialize only opens the structure before it
     * and closes it after.
     */
    override fun serialize(encoder: Encoder, value: SubscrStatusRequest) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        writeSelf(value, output, desc)
        output.endStructure(desc)
    }
    /**
     * The class has no generic parameters, so no type-argument serializers are supplied.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    }
    companion object {
            /**
             * Indexed by element; only element 0 (status) and element 3 (the channel list) have
             * entries, while the other elements are handled by per-type calls in the serializer
             * and writeSelf.
             */
            val serializers: Array<KSerializer<*>?> = arrayOf(SubscrStatus.serializer(), null, null, ListSerializer(SubscrChannel.serializer()), null, null, null, null, null, null, null, null, null, null)

        /**
         * Writes the three required elements unconditionally; each optional element is written
         * only when its value differs from the constructor default or when the encoder asks for
         * defaults through shouldEncodeElementDefault.
         */
        @JvmStatic  fun writeSelf(value: SubscrStatusRequest, output: CompositeEncoder, desc: SerialDescriptor) {
                val fieldSerializers = serializers
                                output.encodeSerializableElement(desc, 0, fieldSerializers[0] as KSerializer<SubscrStatus>, value.status)
                        output.encodeIntElement(desc, 1, value.subscrId)
                        output.encodeStringElement(desc, 2, value.userId)
                        // The comparison is by list equality, so any empty list is skipped, not
                        // just the default instance; a list with one channel is written.
                        if (output.shouldEncodeElementDefault(desc, 3) || value.channels != emptyList<SubscrChannel>()) {
                                output.encodeSerializableElement(desc, 3, fieldSerializers[3] as KSerializer<List<SubscrChannel>>, value.channels)
                        }
                        if (output.shouldEncodeElementDefault(desc, 4) || value.conSubscr != null) {
                                output.encodeNullableSerializableElement(desc, 4, ConnectionSubscription.serializer(), value.conSubscr)
                        }
                        if (output.shouldEncodeElementDefault(desc, 5) || value.eventHistory != null) {
                                output.encodeNullableSerializableElement(desc, 5, EventHistorySubscr.serializer(), value.eventHistory)
                        }
                        if (output.shouldEncodeElementDefault(desc, 6) || value.intvlSubscr != null) {
                                output.encodeNullableSerializableElement(desc, 6, IntervalSubscr.serializer(), value.intvlSubscr)
                        }
                        if (output.shouldEncodeElementDefault(desc, 7) || value.jnySubscr != null) {
                                output.encodeNullableSerializableElement(desc, 7, SubscribedJourney.serializer(), value.jnySubscr)
                        }
                        if (output.shouldEncodeElementDefault(desc, 8) || value.rssSubscr != null) {
                                output.encodeNullableSerializableElement(desc, 8, RssSubscr.serializer(), value.rssSubscr)
                        }
                        if (output.shouldEncodeElementDefault(desc, 9) || value.statSubscr != null) {
                                output.encodeNullableSerializableElement(desc, 9, StatisticsSubscr.serializer(), value.statSubscr)
                        }
                        // Unless defaults are requested, baim appears in the output only when it
                        // is true.
                        if (output.shouldEncodeElementDefault(desc, 10) || value.baim != false) {
                                output.encodeBooleanElement(desc, 10, value.baim)
                        }
                        if (output.shouldEncodeElementDefault(desc, 11) || value.externalId != null) {
                                output.encodeNullableSerializableElement(desc, 11, String.serializer(), value.externalId)
                        }
                        if (output.shouldEncodeElementDefault(desc, 12) || value.language != null) {
                                output.encodeNullableSerializableElement(desc, 12, String.serializer(), value.language)
                        }
                        // Only null counts as the default, so an nPass of 0 is still written.
                        if (output.shouldEncodeElementDefault(desc, 13) || value.nPass != null) {
                                output.encodeNullableSerializableElement(desc, 13, Int.serializer(), value.nPass)
                        }
                }

    }
}
