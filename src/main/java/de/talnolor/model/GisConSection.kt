/*
 * Models one route section that carries geographic path data, and maps it to and from
 * kotlinx.serialization's structured form with a hand-written serializer. On read, deserialize
 * takes the 21 elements by index into locals and records each element seen as bit (1 shl index) in
 * a mask. It then passes the mask and the values to the internal constructor, which substitutes
 * defaults for unset bits and throws when type or stops is absent. On write, writeSelf skips any
 * element still at its default unless the format asks for defaults. Element order in the
 * descriptor, the indices used in writeSelf and deserialize, and the mask bits must all agree, or
 * fields get misassigned.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import talnolor.ChangeRating
import talnolor.ConSectionType
import talnolor.ConnectionListProvider
import talnolor.DurationSource
import talnolor.getStopLinePairs
import talnolor.initConSection

/**
 * The serial form differs from this signature. Name, icon, both styles, durationInSeconds,
 * distance, changeDurationInSeconds, messages, gisData, changeText, secId and isHidden have no
 * Kotlin default, yet the serializer treats them as optional and fills in null, Icon(),
 * StyledLine(), -1, an empty list, GisData() or false when they are absent. Only type and stops
 * must be present in the input.
 */
@Serializable(with = GisConSection.GisConSectionSerializer::class)
data class GisConSection(
    override val name: String?,
    override val type: ConSectionType,
    override val icon: Icon,
    override val overviewStyle: StyledLine,
    override val detailStyle: StyledLine,
    override val stops: StopSequence,
    override val durationInSeconds: Int?,
    override val distance: Int,
    val changeRating: ChangeRating = ChangeRating.NO_INFO,
    override val changeDurationInSeconds: Int?,
    override val messages: List<Message>,
    var gisData: GisData,
    val isSubscribable: Boolean = false,
    override val changeText: String?,
    override val secId: String?,
    val partialSearchContext: PartialSearchContext = PartialSearchContext(null, null),
    override val isHidden: Boolean,
    val isIndoor: Boolean = false,
    override val trafficInformation: TrafficInformation? = null,
    override val isRedirected: Boolean = false,
    override val isApproximateDelay: Boolean = false,
) : DurationSource {

    /**
     * Runs for every construction path, deserialization included, because the internal constructor
     * delegates to the primary one. By then all constructor properties are assigned.
     */
    init {
        initConSection(this)
    }

    // Used by the serializer: each bit of seen0 marks a field that was present in the input,
    // missing optional fields fall back to their defaults.
    internal constructor(
        seen0: Int,
        name: String?,
        type: ConSectionType?,
        icon: Icon?,
        overviewStyle: StyledLine?,
        detailStyle: StyledLine?,
        stops: StopSequence?,
        durationInSeconds: Int?,
        distance: Int,
        changeRating: ChangeRating?,
        changeDurationInSeconds: Int?,
        messages: List<Message>?,
        gisData: GisData?,
        isSubscribable: Boolean,
        changeText: String?,
        secId: String?,
        partialSearchContext: PartialSearchContext?,
        isHidden: Boolean,
        isIndoor: Boolean,
        trafficInformation: TrafficInformation?,
        isRedirected: Boolean,
        isApproximateDelay: Boolean,
    ) : this(
        name = kotlin.run {
            // 0x22 is bit 1 (type) plus bit 5 (stops), the two elements without a serial default.
            // For example, input with only name and type gives seen0 = 0x3, and 0x3 and 0x22 =
            // 0x2, so the call throws and reports the absent element. The check sits inside the
            // first argument, so it runs before type!! and stops!! are evaluated.
            if ((seen0 and 0x22) != 0x22) {
                throwMissingFieldException(seen0, 0x22, GisConSection.GisConSectionSerializer.descriptor)
            }
            // Every argument follows this rule: if bit k is clear, element k was absent, so its
            // serial default is used and the passed value is ignored. For example, distance
            // without bit 0x80 becomes -1, even though deserialize passes 0.
            if ((seen0 and 0x1) == 0) null else name
        },
        type = type!!,
        icon = if ((seen0 and 0x4) == 0) Icon() else icon!!,
        overviewStyle = if ((seen0 and 0x8) == 0) StyledLine() else overviewStyle!!,
        detailStyle = if ((seen0 and 0x10) == 0) StyledLine() else detailStyle!!,
        stops = stops!!,
        durationInSeconds = if ((seen0 and 0x40) == 0) null else durationInSeconds,
        distance = if ((seen0 and 0x80) == 0) -1 else distance,
        changeRating = if ((seen0 and 0x100) == 0) ChangeRating.NO_INFO else changeRating!!,
        changeDurationInSeconds = if ((seen0 and 0x200) == 0) null else changeDurationInSeconds,
        messages = if ((seen0 and 0x400) == 0) emptyList() else messages!!,
        gisData = if ((seen0 and 0x800) == 0) GisData() else gisData!!,
        isSubscribable = if ((seen0 and 0x1000) == 0) false else isSubscribable,
        changeText = if ((seen0 and 0x2000) == 0) null else changeText,
        secId = if ((seen0 and 0x4000) == 0) null else secId,
        partialSearchContext = if ((seen0 and 0x8000) == 0) PartialSearchContext(null, null) else partialSearchContext!!,
        isHidden = if ((seen0 and 0x10000) == 0) false else isHidden,
        isIndoor = if ((seen0 and 0x20000) == 0) false else isIndoor,
        trafficInformation = if ((seen0 and 0x40000) == 0) null else trafficInformation,
        isRedirected = if ((seen0 and 0x80000) == 0) false else isRedirected,
        isApproximateDelay = if ((seen0 and 0x100000) == 0) false else isApproximateDelay,
    )

    /**
     * Fixed at false for this section type; nothing stored here can change it.
     */
    override val isCancelled: Boolean get() = false

    /**
     * Computed from stops on each access rather than stored, so both follow whatever the stop
     * sequence returns.
     */
    override val firstStop: Stop get() = stops.first()
    override val lastStop: Stop get() = stops.last()
    /**
     * Read through the mutable gisData on every access, so assigning a new GisData changes
     * gisPoints and pathParts for all later readers.
     */
    override val gisPoints: List<RoutePath> get() = gisData.polylines
    /**
     * Rebuilt from stops and the current gisData each time it is read; no result is cached between
     * calls.
     */
    override val pathParts: List<ConnectionListProvider>
        get() = stops.getStopLinePairs(gisData)
    /**
     * Exposes the stored context unchanged. The property type is non-null, so this never yields
     * null from this class, only the two-null default context at most.
     */
    override val partialSearchContextOverride: PartialSearchContext? get() = partialSearchContext

    companion object {
        /**
         * Indexed by element position. Only positions 1, 8 and 10 (type, changeRating, messages)
         * hold serializers; the rest are null because writeSelf and deserialize name those
         * serializers directly. childSerializers reads entries 1, 8 and 10 with !!, so those three
         * must stay non-null.
         */
        private val serializers = arrayOf<KSerializer<out Any?>?>(
            null,
            ConSectionType.serializer(),
            null,
            null,
            null,
            null,
            null,
            null,
            ChangeRating.serializer(),
            null,
            ListSerializer(Message.serializer()),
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
        )

        /**
         * Writes elements in index order 0 to 20. Type and stops are always written. Every other
         * element is written only if the format asks for defaults through
         * shouldEncodeElementDefault, or if the value differs from the default the internal
         * constructor supplies on read, so an omitted element reads back as the same value.
         */
        @JvmStatic
        fun writeSelf(self: GisConSection, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null name is the default and is left out unless the format encodes defaults; a
            // non-null name is written as a nullable string.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.name != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.name)
            }
            // Type has no serial default, so it is written unconditionally; leaving it out would
            // make reading fail the 0x22 check.
            output.encodeSerializableElement(
                serialDesc,
                1,
                serializers[1] as SerializationStrategy<ConSectionType>,
                self.type
            )
            // Compared with a freshly built Icon(), so whether the icon is written depends on
            // Icon's equality; an icon equal to Icon() is skipped and reads back as Icon().
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.icon != Icon()) {
                output.encodeSerializableElement(serialDesc, 2, Icon.IconSerializer, self.icon)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.overviewStyle != StyledLine()) {
                output.encodeSerializableElement(serialDesc, 3, StyledLine.StyledLineSerializer, self.overviewStyle)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.detailStyle != StyledLine()) {
                output.encodeSerializableElement(serialDesc, 4, StyledLine.StyledLineSerializer, self.detailStyle)
            }
            // Stops are required on read, so they are always written, like type.
            output.encodeSerializableElement(serialDesc, 5, StopSequence.serializer(), self.stops)
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.durationInSeconds != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.durationInSeconds)
            }
            // -1 is the serial default for distance. A distance of 0 is written, while -1 is
            // dropped and restored on read because bit 0x80 stays clear.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.distance != -1) {
                output.encodeIntElement(serialDesc, 7, self.distance)
            }
            // NO_INFO matches both the Kotlin default and the read-side default, so it is omitted
            // without changing the round trip.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.changeRating != ChangeRating.NO_INFO) {
                output.encodeSerializableElement(
                    serialDesc,
                    8,
                    serializers[8] as SerializationStrategy<ChangeRating>,
                    self.changeRating
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.changeDurationInSeconds != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.changeDurationInSeconds)
            }
            // An empty message list is omitted and reads back as an empty list.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.messages != emptyList<Message>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    10,
                    serializers[10] as SerializationStrategy<List<Message>>,
                    self.messages
                )
            }
            // Compared with a new GisData(); a value equal to that is omitted and rebuilt as
            // GisData() on read, even if it was assigned later through the var.
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.gisData != GisData()) {
                output.encodeSerializableElement(serialDesc, 11, GisData.GisDataSerializer, self.gisData)
            }
            // Booleans default to false, so only true values are written unless defaults are
            // requested; absent ones read back as false.
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.isSubscribable) {
                output.encodeBooleanElement(serialDesc, 12, self.isSubscribable)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.changeText != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, String.serializer(), self.changeText)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.secId != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, String.serializer(), self.secId)
            }
            // The default is a context built from two nulls; only a context unequal to that is
            // written.
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.partialSearchContext != PartialSearchContext(null, null)) {
                output.encodeSerializableElement(
                    serialDesc,
                    15,
                    PartialSearchContext.serializer(),
                    self.partialSearchContext
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.isHidden) {
                output.encodeBooleanElement(serialDesc, 16, self.isHidden)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.isIndoor) {
                output.encodeBooleanElement(serialDesc, 17, self.isIndoor)
            }
            // A null trafficInformation is omitted; a present one goes through the nullable
            // element path, matching the nullable serializer at position 18 in childSerializers.
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.trafficInformation != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    18,
                    TrafficInformation.serializer(),
                    self.trafficInformation
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.isRedirected) {
                output.encodeBooleanElement(serialDesc, 19, self.isRedirected)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.isApproximateDelay) {
                output.encodeBooleanElement(serialDesc, 20, self.isApproximateDelay)
            }
        }

        /**
         * Returns the single shared serializer object.
         */
        // serializer() comes from the serialization plugin, from the class annotation.
    }

    /**
     * Attached through the class annotation. Its descriptor, childSerializers, deserialize and the
     * companion's writeSelf all share one element numbering from 0 to 20.
     */
    object GisConSectionSerializer : GeneratedSerializer<GisConSection> {
        /**
         * The serial name is the qualified class name string. Formats that key by element name,
         * such as Json, use these strings on the wire, so renaming one changes the format.
         * Elements marked isOptional may be missing from input; type and stops are not, matching
         * the 0x22 check.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.GisConSection") {
                element("name", childSerializers()[0].descriptor, isOptional = true)
                element("type", childSerializers()[1].descriptor)
                element("icon", childSerializers()[2].descriptor, isOptional = true)
                element("overviewStyle", childSerializers()[3].descriptor, isOptional = true)
                element("detailStyle", childSerializers()[4].descriptor, isOptional = true)
                element("stops", childSerializers()[5].descriptor)
                element("durationInSeconds", childSerializers()[6].descriptor, isOptional = true)
                element("distance", childSerializers()[7].descriptor, isOptional = true)
                element("changeRating", childSerializers()[8].descriptor, isOptional = true)
                element("changeDurationInSeconds", childSerializers()[9].descriptor, isOptional = true)
                element("messages", childSerializers()[10].descriptor, isOptional = true)
                element("gisData", childSerializers()[11].descriptor, isOptional = true)
                element("isSubscribable", childSerializers()[12].descriptor, isOptional = true)
                element("changeText", childSerializers()[13].descriptor, isOptional = true)
                element("secId", childSerializers()[14].descriptor, isOptional = true)
                element("partialSearchContext", childSerializers()[15].descriptor, isOptional = true)
                element("isHidden", childSerializers()[16].descriptor, isOptional = true)
                element("isIndoor", childSerializers()[17].descriptor, isOptional = true)
                element("trafficInformation", childSerializers()[18].descriptor, isOptional = true)
                element("isRedirected", childSerializers()[19].descriptor, isOptional = true)
                element("isApproximateDelay", childSerializers()[20].descriptor, isOptional = true)
            }

        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers(): Array<KSerializer<out Any?>> {
            return emptyArray()
        }

        /**
         * Position k must hold the serializer used for element k in writeSelf and deserialize,
         * since the descriptor takes each element's descriptor from here. The nullable wrappers
         * mark the elements that may hold null: name, durationInSeconds, changeDurationInSeconds,
         * changeText, secId and trafficInformation.
         */
        override fun childSerializers(): Array<KSerializer<out Any?>> {
            return arrayOf<KSerializer<out Any?>>(
                String.serializer().nullable,
                serializers[1]!!,
                Icon.IconSerializer,
                StyledLine.StyledLineSerializer,
                StyledLine.StyledLineSerializer,
                StopSequence.serializer(),
                Int.serializer().nullable,
                Int.serializer(),
                serializers[8]!!,
                Int.serializer().nullable,
                serializers[10]!!,
                GisData.GisDataSerializer,
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                PartialSearchContext.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                TrafficInformation.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
            )
        }

        /**
         * Reads one structure and returns a section built through the internal constructor, which
         * applies defaults and the required-field check.
         */
        override fun deserialize(decoder: Decoder): GisConSection {
            val desc = descriptor
            val dec = decoder.beginStructure(desc)
            val serializers = serializers
            // Bit k is set when element k has been read. For example, reading name, type and stops
            // yields 0x1 or 0x2 or 0x20 = 0x23, which passes the 0x22 check.
            var bitMask0 = 0
            var local0: String? = null
            var local1: ConSectionType? = null
            var local2: Icon? = null
            var local3: StyledLine? = null
            var local4: StyledLine? = null
            var local5: StopSequence? = null
            var local6: Int? = null
            // Primitive locals start at 0 or false only so they are assigned. When their bit stays
            // clear, the constructor replaces them with the serial default, -1 for distance.
            var local7 = 0
            var local8: ChangeRating? = null
            var local9: Int? = null
            var local10: List<Message>? = null
            var local11: GisData? = null
            var local12 = false
            var local13: String? = null
            var local14: String? = null
            var local15: PartialSearchContext? = null
            var local16 = false
            var local17 = false
            var local18: TrafficInformation? = null
            var local19 = false
            var local20 = false
            // decodeSequentially is true only for decoders that promise every element in index
            // order, so all 21 are read in one pass and the mask ends as 0x1FFFFF.
            if (dec.decodeSequentially()) {
                local0 = dec.decodeNullableSerializableElement(desc, 0, String.serializer(), local0)
                bitMask0 = bitMask0 or 0x1
                local1 = dec.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<ConSectionType>, local1)
                bitMask0 = bitMask0 or 0x2
                local2 = dec.decodeSerializableElement(desc, 2, Icon.IconSerializer, local2)
                bitMask0 = bitMask0 or 0x4
                local3 = dec.decodeSerializableElement(desc, 3, StyledLine.StyledLineSerializer, local3)
                bitMask0 = bitMask0 or 0x8
                local4 = dec.decodeSerializableElement(desc, 4, StyledLine.StyledLineSerializer, local4)
                bitMask0 = bitMask0 or 0x10
                local5 = dec.decodeSerializableElement(desc, 5, StopSequence.serializer(), local5)
                bitMask0 = bitMask0 or 0x20
                local6 = dec.decodeNullableSerializableElement(desc, 6, Int.serializer(), local6)
                bitMask0 = bitMask0 or 0x40
                local7 = dec.decodeIntElement(desc, 7)
                bitMask0 = bitMask0 or 0x80
                local8 = dec.decodeSerializableElement(desc, 8, serializers[8] as DeserializationStrategy<ChangeRating>, local8)
                bitMask0 = bitMask0 or 0x100
                local9 = dec.decodeNullableSerializableElement(desc, 9, Int.serializer(), local9)
                bitMask0 = bitMask0 or 0x200
                local10 = dec.decodeSerializableElement(desc, 10, serializers[10] as DeserializationStrategy<List<Message>>, local10)
                bitMask0 = bitMask0 or 0x400
                local11 = dec.decodeSerializableElement(desc, 11, GisData.GisDataSerializer, local11)
                bitMask0 = bitMask0 or 0x800
                local12 = dec.decodeBooleanElement(desc, 12)
                bitMask0 = bitMask0 or 0x1000
                local13 = dec.decodeNullableSerializableElement(desc, 13, String.serializer(), local13)
                bitMask0 = bitMask0 or 0x2000
                local14 = dec.decodeNullableSerializableElement(desc, 14, String.serializer(), local14)
                bitMask0 = bitMask0 or 0x4000
                local15 = dec.decodeSerializableElement(desc, 15, PartialSearchContext.serializer(), local15)
                bitMask0 = bitMask0 or 0x8000
                local16 = dec.decodeBooleanElement(desc, 16)
                bitMask0 = bitMask0 or 0x10000
                local17 = dec.decodeBooleanElement(desc, 17)
                bitMask0 = bitMask0 or 0x20000
                local18 = dec.decodeNullableSerializableElement(desc, 18, TrafficInformation.serializer(), local18)
                bitMask0 = bitMask0 or 0x40000
                local19 = dec.decodeBooleanElement(desc, 19)
                bitMask0 = bitMask0 or 0x80000
                local20 = dec.decodeBooleanElement(desc, 20)
                bitMask0 = bitMask0 or 0x100000
            } else {
                // Otherwise elements may arrive in any order or be missing, so the loop asks for
                // the next index until the decoder reports -1, the end of the structure.
                var doSwitch = true
                while (doSwitch) {
                    // An element seen twice is decoded again with the earlier value passed in as
                    // the previous value, and the later result is kept. Any index outside 0 to 20
                    // throws a SerializationException.
                    val i = dec.decodeElementIndex(desc)
                    when (i) {
                        -1 -> doSwitch = false

                        0 -> {
                            local0 = dec.decodeNullableSerializableElement(desc, 0, String.serializer(), local0)
                            bitMask0 = bitMask0 or 0x1
                        }

                        1 -> {
                            local1 = dec.decodeSerializableElement(desc, 1, serializers[1] as DeserializationStrategy<ConSectionType>, local1)
                            bitMask0 = bitMask0 or 0x2
                        }

                        2 -> {
                            local2 = dec.decodeSerializableElement(desc, 2, Icon.IconSerializer, local2)
                            bitMask0 = bitMask0 or 0x4
                        }

                        3 -> {
                            local3 = dec.decodeSerializableElement(desc, 3, StyledLine.StyledLineSerializer, local3)
                            bitMask0 = bitMask0 or 0x8
                        }

                        4 -> {
                            local4 = dec.decodeSerializableElement(desc, 4, StyledLine.StyledLineSerializer, local4)
                            bitMask0 = bitMask0 or 0x10
                        }

                        5 -> {
                            local5 = dec.decodeSerializableElement(desc, 5, StopSequence.serializer(), local5)
                            bitMask0 = bitMask0 or 0x20
                        }

                        6 -> {
                            local6 = dec.decodeNullableSerializableElement(desc, 6, Int.serializer(), local6)
                            bitMask0 = bitMask0 or 0x40
                        }

                        7 -> {
                            local7 = dec.decodeIntElement(desc, 7)
                            bitMask0 = bitMask0 or 0x80
                        }

                        8 -> {
                            local8 = dec.decodeSerializableElement(desc, 8, serializers[8] as DeserializationStrategy<ChangeRating>, local8)
                            bitMask0 = bitMask0 or 0x100
                        }

                        9 -> {
                            local9 = dec.decodeNullableSerializableElement(desc, 9, Int.serializer(), local9)
                            bitMask0 = bitMask0 or 0x200
                        }

                        10 -> {
                            local10 = dec.decodeSerializableElement(desc, 10, serializers[10] as DeserializationStrategy<List<Message>>, local10)
                            bitMask0 = bitMask0 or 0x400
                        }

                        11 -> {
                            local11 = dec.decodeSerializableElement(desc, 11, GisData.GisDataSerializer, local11)
                            bitMask0 = bitMask0 or 0x800
                        }

                        12 -> {
                            local12 = dec.decodeBooleanElement(desc, 12)
                            bitMask0 = bitMask0 or 0x1000
                        }

                        13 -> {
                            local13 = dec.decodeNullableSerializableElement(desc, 13, String.serializer(), local13)
                            bitMask0 = bitMask0 or 0x2000
                        }

                        14 -> {
                            local14 = dec.decodeNullableSerializableElement(desc, 14, String.serializer(), local14)
                            bitMask0 = bitMask0 or 0x4000
                        }

                        15 -> {
                            local15 = dec.decodeSerializableElement(desc, 15, PartialSearchContext.serializer(), local15)
                            bitMask0 = bitMask0 or 0x8000
                        }

                        16 -> {
                            local16 = dec.decodeBooleanElement(desc, 16)
                            bitMask0 = bitMask0 or 0x10000
                        }

                        17 -> {
                            local17 = dec.decodeBooleanElement(desc, 17)
                            bitMask0 = bitMask0 or 0x20000
                        }

                        18 -> {
                            local18 = dec.decodeNullableSerializableElement(desc, 18, TrafficInformation.serializer(), local18)
                            bitMask0 = bitMask0 or 0x40000
                        }

                        19 -> {
                            local19 = dec.decodeBooleanElement(desc, 19)
                            bitMask0 = bitMask0 or 0x80000
                        }

                        20 -> {
                            local20 = dec.decodeBooleanElement(desc, 20)
                            bitMask0 = bitMask0 or 0x100000
                        }

                        else -> throw SerializationException("An unknown field for index ${i}")
                    }
                }
            }
            // Closes the structure after the last element so the decoder leaves its position
            // correct before the object is built.
            dec.endStructure(desc)
            // Passing the mask first selects the internal constructor, so a missing type or stops
            // throws here, after the input has been consumed.
            return GisConSection(
                bitMask0,
                local0,
                local1,
                local2,
                local3,
                local4,
                local5,
                local6,
                local7,
                local8,
                local9,
                local10,
                local11,
                local12,
                local13,
                local14,
                local15,
                local16,
                local17,
                local18,
                local19,
                local20,
            )
        }

        /**
         * Opens the structure, hands element writing to writeSelf, then closes it. The same
         * descriptor is passed to all three calls so the element indices match.
         */
        override fun serialize(encoder: Encoder, value: GisConSection) {
            val de = encoder.beginStructure(descriptor)
            writeSelf(value, de, descriptor)
            de.endStructure(descriptor)
        }
    }

}
