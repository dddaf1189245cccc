/*
 * Holds one real-time subscription event and converts it to and from a kotlinx.serialization
 * format. The nested Serializer reads elements into locals and records each element it sees as one
 * bit in a 16-bit mask. It then passes the values and the mask to the constructor, whose init
 * block rejects input missing a required element and fills absent optional ones with empty lists
 * or null. Writing goes through the companion's writeSelf, which emits elements in descriptor
 * order and leaves out optional ones that hold their default. The descriptor indices, the
 * serializers array, the mask bits and childSerializers must stay in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor


import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * In seen, bit i set means element i of Serializer.descriptor was present in the input. The
 * nullable parameters carry whatever was decoded, or null when the element was absent.
 */
@Serializable
class RtSubscrEvent(
    seen: Int,
    changeId: String?,
    changeType: FallbackProvider?,
    channelId: String?,
    channelType: ChannelType?,
    received: String?,
    rtConSecInfos: List<RtConSecInfo>?,
    statInfo: StatInfo?,
    templateVariables: List<GenParam>?,
    trainInfo: TrainInfo?,
    affectedIndex: Int?,
    changeSubType: String?,
    date: String?,
    msg: String?,
    msgFormatted: String?,
    planrtTS: String?,
    title: String?
) {
    /**
     * The required fields are non-null and are assigned in init only after the mask check confirms
     * their elements were read.
     */
    private var changeId: String
    private var changeType: FallbackProvider
    private var channelId: String
    private var channelType: ChannelType
    private var received: String
    /**
     * The list fields default to an empty list rather than null, so an absent list is never seen
     * as null.
     */
    private var rtConSecInfos: List<RtConSecInfo>
    /**
     * The object and scalar optional fields default to null.
     */
    private var statInfo: StatInfo?
    private var templateVariables: List<GenParam>
    private var trainInfo: TrainInfo?
    private var affectedIndex: Int?
    private var changeSubType: String?
    private var date: String?
    private var msg: String?
    private var msgFormatted: String?
    private var planrtTS: String?
    private var title: String?

    init {
        // The first five elements are required; the others fall back to their defaults when absent
        if (31 != (seen and 0x1f)) {
            // 31 is 0x1f, which covers bits 0 to 4 (changeId to received). For example, seen =
            // 0x21 (changeId and rtConSecInfos only) gives 0x21 and 0x1f = 1, so this throws with
            // the missing elements worked out from seen, 31 and the descriptor.
            throwMissingFieldException(seen, 31, Serializer.descriptor)
        }
        // The check above ensures each of these five elements was decoded before the value is
        // taken.
        this.changeId = changeId!!
        this.changeType = changeType!!
        this.channelId = channelId!!
        this.channelType = channelType!!
        this.received = received!!
        // For optional elements, a clear bit means the element was absent and its default applies,
        // while a set bit takes the decoded value. For example, seen = 0x9F sets bits 0 to 4 and
        // bit 7, so templateVariables is taken and rtConSecInfos (bit 5) becomes an empty list.
        this.rtConSecInfos = if ((seen and 0x20) == 0) emptyList() else rtConSecInfos!!
        // For nullable elements, a set bit with a null value still yields null, so an explicit
        // null and an absent element end up the same.
        this.statInfo = if ((seen and 0x40) == 0) null else statInfo
        this.templateVariables = if ((seen and 0x80) == 0) emptyList() else templateVariables!!
        this.trainInfo = if ((seen and 0x100) == 0) null else trainInfo
        // Bit 0x200 is element 9, and each later element doubles the bit, up to 0x8000 for title
        // at element 15.
        this.affectedIndex = if ((seen and 0x200) == 0) null else affectedIndex
        this.changeSubType = if ((seen and 0x400) == 0) null else changeSubType
        this.date = if ((seen and 0x800) == 0) null else date
        this.msg = if ((seen and 0x1000) == 0) null else msg
        this.msgFormatted = if ((seen and 0x2000) == 0) null else msgFormatted
        this.planrtTS = if ((seen and 0x4000) == 0) null else planrtTS
        this.title = if ((seen and 0x8000) == 0) null else title
    }

    @SerializableAnnotation2
    object Serializer : GeneratedSerializer<RtSubscrEvent> {
        /**
         * The 16 elements are added in index order, which fixes their mask bits. The boolean marks
         * an element as optional, so only the first five must appear in the input.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCISubscrEventRT", this, 16).apply {
            addElement("changeId", false)
            addElement("changeType", false)
            addElement("channelId", false)
            addElement("channelType", false)
            addElement("received", false)
            // Every element from here on is optional, matching the defaults that the init block
            // applies.
            addElement("rtConSecInfos", true)
            addElement("statInfo", true)
            addElement("templateVariables", true)
            addElement("trainInfo", true)
            addElement("affectedIndex", true)
            addElement("changeSubType", true)
            addElement("date", true)
            addElement("msg", true)
            addElement("msgFormatted", true)
            addElement("planrtTS", true)
            addElement("title", true)
        }

        /**
         * Returns one serializer per element in descriptor order. Elements 1, 3, 5 and 7 come from
         * the companion array, and the two lists stay non-nullable because their default is an
         * empty list, not null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer, serializers[1]!!, StringSerializer, serializers[3]!!, StringSerializer, serializers[5]!!, StatInfo.Serializer.nullable, serializers[7]!!, TrainInfo.Serializer.nullable, Int.serializer().nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable)
        }

        /**
         * Opens a structure for the descriptor, lets writeSelf write the elements, then closes it;
         * endStructure must come after all the writes.
         */
        override fun serialize(encoder: Encoder, value: RtSubscrEvent) {
            val output = encoder.beginStructure(descriptor)
            RtSubscrEvent.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * Collects elements into nullable locals plus a seen mask, then leaves it to the
         * constructor to validate the mask and apply defaults.
         */
        override fun deserialize(decoder: Decoder): RtSubscrEvent {
            val input = decoder.beginStructure(descriptor)
            var seen = 0
            var changeId: String? = null
            var changeType: FallbackProvider? = null
            var channelId: String? = null
            var channelType: ChannelType? = null
            var received: String? = null
            var rtConSecInfos: List<RtConSecInfo>? = null
            var statInfo: StatInfo? = null
            var templateVariables: List<GenParam>? = null
            var trainInfo: TrainInfo? = null
            var affectedIndex: Int? = null
            var changeSubType: String? = null
            var date: String? = null
            var msg: String? = null
            var msgFormatted: String? = null
            var planrtTS: String? = null
            var title: String? = null
            // A format that decodes sequentially supplies every element in index order, so each
            // one is read once without asking for an index.
            if (input.decodeSequentially()) {
                changeId = input.decodeStringElement(descriptor, 0)
                changeType = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<FallbackProvider>, null)
                channelId = input.decodeStringElement(descriptor, 2)
                channelType = input.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<ChannelType>, null)
                received = input.decodeStringElement(descriptor, 4)
                rtConSecInfos = input.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<List<RtConSecInfo>>, null)
                statInfo = input.decodeNullableSerializableElement(descriptor, 6, StatInfo.Serializer, null)
                templateVariables = input.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<List<GenParam>>, null)
                trainInfo = input.decodeNullableSerializableElement(descriptor, 8, TrainInfo.Serializer, null)
                affectedIndex = input.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), null)
                changeSubType = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, null)
                date = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, null)
                msg = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, null)
                msgFormatted = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, null)
                planrtTS = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, null)
                title = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, null)
                // 65535 is 0xFFFF, with all 16 bits set, so the constructor takes every value as
                // read and the required check passes.
                seen = 65535
            } else {
                // Otherwise the format reports element indices in any order until it signals the
                // end.
                var reading = true
                while (reading) {
                    // -1 marks the end of the structure, and any index above 15 is unknown to this
                    // descriptor and raises UnknownFieldException.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        -1 -> reading = false
                        // Each branch sets bit 1 shl index: element 0 sets 1, element 4 sets 16
                        // and element 15 sets 32768.
                        0 -> {
                            changeId = input.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The current value is passed as the previous one, so if an element
                            // repeats, its serializer receives the earlier result.
                            changeType = input.decodeSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<FallbackProvider>, changeType)
                            seen = seen or 2
                        }
                        2 -> {
                            channelId = input.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            channelType = input.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<ChannelType>, channelType)
                            seen = seen or 8
                        }
                        4 -> {
                            received = input.decodeStringElement(descriptor, 4)
                            seen = seen or 16
                        }
                        5 -> {
                            rtConSecInfos = input.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<List<RtConSecInfo>>, rtConSecInfos)
                            seen = seen or 32
                        }
                        6 -> {
                            statInfo = input.decodeNullableSerializableElement(descriptor, 6, StatInfo.Serializer, statInfo)
                            seen = seen or 64
                        }
                        7 -> {
                            templateVariables = input.decodeSerializableElement(descriptor, 7, serializers[7] as DeserializationStrategy<List<GenParam>>, templateVariables)
                            seen = seen or 128
                        }
                        8 -> {
                            trainInfo = input.decodeNullableSerializableElement(descriptor, 8, TrainInfo.Serializer, trainInfo)
                            seen = seen or 256
                        }
                        9 -> {
                            affectedIndex = input.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), affectedIndex)
                            seen = seen or 512
                        }
                        10 -> {
                            changeSubType = input.decodeNullableSerializableElement(descriptor, 10, StringSerializer, changeSubType)
                            seen = seen or 1024
                        }
                        11 -> {
                            date = input.decodeNullableSerializableElement(descriptor, 11, StringSerializer, date)
                            seen = seen or 2048
                        }
                        12 -> {
                            msg = input.decodeNullableSerializableElement(descriptor, 12, StringSerializer, msg)
                            seen = seen or 4096
                        }
                        13 -> {
                            msgFormatted = input.decodeNullableSerializableElement(descriptor, 13, StringSerializer, msgFormatted)
                            seen = seen or 8192
                        }
                        14 -> {
                            planrtTS = input.decodeNullableSerializableElement(descriptor, 14, StringSerializer, planrtTS)
                            seen = seen or 16384
                        }
                        15 -> {
                            title = input.decodeNullableSerializableElement(descriptor, 15, StringSerializer, title)
                            seen = seen or 32768
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed before construction, so a missing-field exception from init
            // is raised after the input has been fully read.
            input.endStructure(descriptor)
            return RtSubscrEvent(seen, changeId, changeType, channelId, channelType, received, rtConSecInfos, statInfo, templateVariables, trainInfo, affectedIndex, changeSubType, date, msg, msgFormatted, planrtTS, title)
        }

        /**
         * The class takes no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }

    companion object {
        /**
         * Per-element serializers indexed as in the descriptor, with null where a fixed serializer
         * is used directly in code. Entries 1, 3, 5 and 7 are read from here by childSerializers,
         * deserialize and writeSelf.
         */
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, FallbackProvider.serializer(), null, ChannelType.serializer(), null,
            ArrayListSerializer(RtConSecInfo.Serializer), null, ArrayListSerializer(GenParam.Serializer), null,
            null, null, null, null, null, null, null
        )

        /**
         * Returns the single nested Serializer object.
         */
        fun serializer(): KSerializer<RtSubscrEvent> = Serializer

        /**
         * Writes elements in index order. The first five are always written, and an optional one
         * is written only if the encoder asks for defaults or the value differs from its default.
         */
        @JvmStatic
        fun writeSelf(self: RtSubscrEvent, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeStringElement(serialDesc, 0, self.changeId)
            output.encodeSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<FallbackProvider>, self.changeType)
            output.encodeStringElement(serialDesc, 2, self.channelId)
            output.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<ChannelType>, self.channelType)
            output.encodeStringElement(serialDesc, 4, self.received)
            // List equality is used, so any empty list counts as the default. For example, an
            // empty rtConSecInfos is skipped here, and on decode bit 0x20 stays clear, so init
            // restores an empty list.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.rtConSecInfos != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<List<RtConSecInfo>>, self.rtConSecInfos)
            }
            // For nullable elements the default is null, so a null field is left out unless
            // defaults are requested, in which case an explicit null is written.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.statInfo != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, StatInfo.Serializer, self.statInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.templateVariables != emptyList<Any>()) {
                output.encodeSerializableElement(serialDesc, 7, serializers[7] as SerializationStrategy<List<GenParam>>, self.templateVariables)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.trainInfo != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, TrainInfo.Serializer, self.trainInfo)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.affectedIndex != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.affectedIndex)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.changeSubType != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer, self.changeSubType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.date != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer, self.date)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.msg != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer, self.msg)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.msgFormatted != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer, self.msgFormatted)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.planrtTS != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, StringSerializer, self.planrtTS)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.title != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, StringSerializer, self.title)
            }
        }
    }

    /**
     * Returns null when the msg element was absent or decoded as null.
     */
    fun getMsg(): String? {
        return this.msg
    }

    /**
     * Never null, because init assigns it only after the required-field check.
     */
    fun getReceived(): String {
        return this.received
    }
}
