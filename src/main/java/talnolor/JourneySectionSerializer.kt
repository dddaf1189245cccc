/*
 * Reads connection sections (DurationSource) from JSON in two shapes, but writes them in only one.
 * An object with a "class" key is decoded into the flat ConSectionSurrogate. Its fields are then
 * mapped onto a JourneyConSection when it carries a journey, and onto a GisConSection otherwise.
 * Any other object is decoded polymorphically by sectionSerializer, and missing durations are then
 * filled from raw "duration" and "changeDuration" values. serialize only emits the polymorphic
 * form. ConSectionSurrogateSerializer fixes 17 element indices that its descriptor,
 * childSerializers, deserialize, the seen bit mask, lazySerializers and writeSelf all share, so
 * they must change together.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package talnolor

import de.talnolor.model.GisConSection
import de.talnolor.model.GisData
import de.talnolor.model.Icon
import de.talnolor.model.Journey
import de.talnolor.model.JourneyConSection
import de.talnolor.model.Message
import de.talnolor.model.Stop
import de.talnolor.model.StopSequence
import de.talnolor.model.StyledLine
import de.talnolor.utils.StyleUtils
import de.talnolor.utils.TimeUtilsKt
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds no mutable state: all decoding state lives in locals of deserialize, so one instance
 * serves every call.
 */
object JourneySectionSerializer : KSerializer<DurationSource> {
    /**
     * The sections' own polymorphic form: a "sectionClass" key names the subclass, since the
     * sections' own "type" property takes JSON's default discriminator key.
     */
    private val sectionSerializer: KSerializer<DurationSource> = SealedClassSerializer(
        "talnolor.DurationSource", DurationSource::class,
        arrayOf(GisConSection::class, JourneyConSection::class),
        arrayOf(GisConSection.serializer(), JourneyConSection.serializer()),
        arrayOf(JsonClassDiscriminator("sectionClass")),
    )

    /**
     * The descriptor is borrowed from the polymorphic section serializer while values are decoded
     * by hand, so format-level schema walks see that structure, not this one's.
     */
    override val descriptor: SerialDescriptor = sectionSerializer.descriptor

    /**
     * Only the sealed form, with its "sectionClass" key, is written; nothing here produces the
     * "class"-keyed surrogate shape, so that shape is only ever read.
     */
    override fun serialize(encoder: Encoder, value: DurationSource) {
        encoder.encodeSerializableValue(sectionSerializer, value)
    }

    /**
     * require throws IllegalArgumentException for any non-Json decoder, because both branches
     * depend on first reading the whole object as a JsonElement.
     */
    override fun deserialize(decoder: Decoder): DurationSource {
        require(decoder is JsonDecoder)
        // Buffering the object as a tree lets it be checked for keys and decoded more than once
        // (surrogate, then StopSequence); jsonObject throws if the value is an array or a
        // primitive.
        val cz = decoder.decodeJsonElement().jsonObject


        // Only the presence of "class" matters, not its value. The surrogate and StopSequence are
        // both decoded from this same object, so the Json instance has to accept keys outside
        // their own descriptors, such as "class" itself, or decoding throws on the unknown key.
        if (cz.containsKey("class")) {
            // Throws MissingFieldException when depSt or arrSt is absent; every other surrogate
            // field falls back to its default.
            val surrogate = decoder.json.decodeFromJsonElement(
                ConSectionSurrogate.serializer(), cz,
            )

            // StopSequence is decoded from the top-level object itself, not from the "stops"
            // value, so its own properties are looked up as siblings of "class".
            val stops = if (cz.containsKey("stops")) {
                decoder.json.decodeFromJsonElement(
                    StopSequence.serializer(), cz,
                )
            } else {
                // Without "stops", the sequence is just the two endpoints: depSt A and arrSt B
                // give stops [A, B].
                StopSequence(stops = listOf(surrogate.depSt, surrogate.arrSt))
            }

            // The section's Icon colours are reused for the line style, with the line type chosen
            // from gisType by StyleUtils.getIvLineStyle; this style only serves as a fallback for
            // GisConSection's overview and detail styles.
            val style = surrogate.style
            val sectionStyle = if (style != null) {
                StyledLine(
                    lineType = StyleUtils.getIvLineStyle(surrogate.gisType),
                    backgroundRC = style.backgroundRC,
                    borderRC = style.borderRC,
                    foregroundRC = style.foregroundRC,
                )
            } else {
                // No icon means a default StyledLine, with no colours or line type taken from the
                // surrogate.
                StyledLine()
            }

            // A non-null journey decides the subclass. In that case name, style, overviewStyle,
            // detailStyle, gisData and the computed sectionStyle are all dropped. Durations come
            // from the durSeconds and chgDuration getters, so a change duration that converts to 0
            // becomes null.
            return if (surrogate.journey != null) {
                JourneyConSection(
                    journey = surrogate.journey!!,
                    type = surrogate.gisType,
                    stops = stops,
                    durationInSeconds = surrogate.durSeconds,
                    distance = surrogate.dist,
                    changeRating = surrogate.chgRating,
                    changeDurationInSeconds = surrogate.chgDuration,
                    messages = surrogate.msg,
                    changeText = surrogate.chgText,
                    secId = surrogate.secId,
                    isHidden = surrogate.hidden
                )
            } else {
                // Each style field falls back separately: an object with "style" but no
                // "overviewStyle" gets an overview style built from the icon's colours, while an
                // explicit "detailStyle" is kept as given; icon itself falls back to Icon().
                GisConSection(
                    name = surrogate.name,
                    type = surrogate.gisType,
                    icon = surrogate.style ?: Icon(),
                    overviewStyle = surrogate.overviewStyle ?: sectionStyle,

                    detailStyle = surrogate.detailStyle ?: sectionStyle,
                    stops = stops,
                    durationInSeconds = surrogate.durSeconds,
                    distance = surrogate.dist,
                    changeRating = surrogate.chgRating,
                    changeDurationInSeconds = surrogate.chgDuration,
                    messages = surrogate.msg,
                    gisData = surrogate.gisData,
                    changeText = surrogate.chgText,
                    secId = surrogate.secId,
                    isHidden = surrogate.hidden
                )
            }

        }
        // Objects without "class" must carry a "sectionClass" key naming one of the two registered
        // subclasses, or decoding fails.
        val result = decoder.json.decodeFromJsonElement(
            sectionSerializer, cz
        )

        // take missing durations from the raw TALNOLOR time values
        if ((result.durationInSeconds == null && cz.containsKey("duration")) || (result.changeDurationInSeconds == null && cz.containsKey("changeDuration"))) {
            // This block runs when at least one duration is null and its raw key exists, but it
            // then recomputes both. A present raw "duration" replaces durationInSeconds even if
            // that was already decoded: a decoded 600 is overwritten by the converted raw value
            // when only changeDurationInSeconds was missing. A null conversion keeps the decoded
            // value, and a raw value that isn't an integer makes .int throw.
            val duration = cz["duration"]?.jsonPrimitive?.int?.let(TimeUtilsKt::talnolorTimeToSeconds) ?: result.durationInSeconds
            // A change duration that converts to 0 counts as absent and falls back to the decoded
            // value, which may itself be null; this matches the surrogate's chgDuration rule.
            val changeDuration = cz["changeDuration"]?.jsonPrimitive?.int?.let(TimeUtilsKt::talnolorTimeToSeconds)?.takeIf { it != 0 } ?: result.changeDurationInSeconds

            // copy exists only on the two known subclasses; any other DurationSource is returned
            // without the raw durations applied.
            return when (result) {
                is GisConSection -> result.copy(durationInSeconds = duration, changeDurationInSeconds = changeDuration)
                is JourneyConSection -> result.copy(durationInSeconds = duration, changeDurationInSeconds = changeDuration)
                else -> result
            }
        }

        // Reached when no duration was missing or the matching raw keys are absent; the
        // polymorphic result is returned unchanged.
        return result
    }

    /**
     * Flat, short-keyed section shape used only as a decoding intermediate. Defaults matter: dist
     * and dur use -1 for absent and chgDur uses 0. The serializer below recreates these defaults
     * from its seen bits and omits them again when writing.
     */
    @Serializable(with = ConSectionSurrogate.ConSectionSurrogateSerializer::class)
    class ConSectionSurrogate(
        val depSt: Stop,
        val arrSt: Stop,
        val msg: List<Message> = emptyList(),
        val name: String? = null,
        val dist: Int = -1,
        val dur: Int = -1,
        val chgRating: ChangeRating = ChangeRating.NO_INFO,
        val chgDur: Int = 0,
        val chgText: String? = null,
        val secId: String? = null,
        val gisData: GisData = GisData(),
        val journey: Journey? = null,
        val gisType: ConSectionType = ConSectionType.JOURNEY,
        val hidden: Boolean = false,
        val style: Icon? = null,
        val overviewStyle: StyledLine? = null,
        val detailStyle: StyledLine? = null,
    ) {
        /**
         * Recomputed on every access; a converted change duration of 0 is reported as null, so
         * callers can't tell zero from missing.
         */
        val chgDuration: Int? get() = TimeUtilsKt.talnolorTimeToSeconds(chgDur)?.takeIf { it != 0 }
        /**
         * dur is converted as is, including the -1 used when "dur" was absent; what that yields
         * depends on talnolorTimeToSeconds.
         */
        val durSeconds: Int? get() = TimeUtilsKt.talnolorTimeToSeconds(dur)

        /**
         * Element indices here follow the descriptor, not the constructor: msg is 0 and name is 1,
         * while depSt and arrSt are 2 and 3. These indices drive childSerializers, the seen bits
         * in deserialize, the lazySerializers slots and writeSelf.
         */
        object ConSectionSurrogateSerializer : GeneratedSerializer<ConSectionSurrogate> {
            // The serial name is a fixed string rather than derived from this class, so moving or
            // renaming the class leaves it unchanged; 17 must equal the number of addElement calls
            // below.
            override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
                "de.talnolor.data.MigratingConSectionSerializer.ConSectionSurrogate", ConSectionSurrogateSerializer, 17
            ) {
                init {
                    addElement("msg", isOptional = true)
                    addElement("name", isOptional = true)
                    // depSt and arrSt are the only required elements; their indices 2 and 3 give
                    // the bits 4 and 8 that form the required mask 12 in deserialize.
                    addElement("depSt", isOptional = false)
                    addElement("arrSt", isOptional = false)
                    addElement("dist", isOptional = true)
                    addElement("dur", isOptional = true)
                    addElement("chgRating", isOptional = true)
                    addElement("chgDur", isOptional = true)
                    addElement("chgText", isOptional = true)
                    addElement("secId", isOptional = true)
                    addElement("gisData", isOptional = true)
                    addElement("journey", isOptional = true)
                    // gisType also selects the line type of sectionStyle in
                    // JourneySectionSerializer.deserialize.
                    addElement("gisType", isOptional = true)
                    addElement("hidden", isOptional = true)
                    addElement("style", isOptional = true)
                    addElement("overviewStyle", isOptional = true)
                    addElement("detailStyle", isOptional = true)
                }
            }
            // Array position must match the descriptor index. Slots 0, 6, 11 and 12 come from
            // lazySerializers, and journey's serializer is made nullable here because that element
            // may hold null; the others are built directly.
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    lazySerializers[0]!!.value,
                    String.serializer().nullable,
                    Stop.serializer(),
                    Stop.serializer(),
                    Int.serializer(),
                    Int.serializer(),
                    lazySerializers[6]!!.value,
                    Int.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    GisData.serializer(),
                    (lazySerializers[11]!!.value as KSerializer<Any>).nullable,
                    lazySerializers[12]!!.value,
                    Boolean.serializer(),
                    Icon.serializer().nullable,
                    StyledLine.serializer().nullable,
                    StyledLine.serializer().nullable,
                )
            }

            // Each element is read with the serializer for its index. seen records which indices
            // appeared, so absent ones can receive the declared defaults afterwards.
            override fun deserialize(decoder: Decoder): ConSectionSurrogate {
                val composite = decoder.beginStructure(descriptor)
                var msg: List<Message>? = null
                var name: String? = null
                var depSt: Stop? = null
                var arrSt: Stop? = null
                // Bit i is set when element i is decoded, that is 1 shl i: dur at index 5 sets 32,
                // and detailStyle at index 16 sets 65536.
                var seen = 0
                // 0 is only a placeholder for dist and dur; both become -1 later when their seen
                // bits stay clear.
                var dist = 0
                var dur = 0
                var chgRating: ChangeRating? = null
                var chgDur = 0
                var chgText: String? = null
                var secId: String? = null
                var gisData: GisData? = null
                var journey: Journey? = null
                var gisType: ConSectionType? = null
                var hidden = false
                var style: Icon? = null
                var overviewStyle: StyledLine? = null
                var detailStyle: StyledLine? = null

                // Formats that promise every element in descriptor order take this branch; Json
                // returns false here, so JSON input goes through the indexed loop.
                if (composite.decodeSequentially()) {
                    msg = composite.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value as KSerializer<Any>, null) as List<Message>
                    name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                    depSt = composite.decodeSerializableElement(descriptor, 2, Stop.serializer(), null)
                    arrSt = composite.decodeSerializableElement(descriptor, 3, Stop.serializer(), null)
                    dist = composite.decodeIntElement(descriptor, 4)
                    dur = composite.decodeIntElement(descriptor, 5)
                    chgRating = composite.decodeSerializableElement(descriptor, 6, lazySerializers[6]!!.value as KSerializer<Any>, null) as ChangeRating
                    chgDur = composite.decodeIntElement(descriptor, 7)
                    chgText = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), null)
                    secId = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), null)
                    gisData = composite.decodeSerializableElement(descriptor, 10, GisData.serializer(), null)
                    journey = composite.decodeNullableSerializableElement(descriptor, 11, lazySerializers[11]!!.value as KSerializer<Any>, null) as Journey?
                    gisType = composite.decodeSerializableElement(descriptor, 12, lazySerializers[12]!!.value as KSerializer<Any>, null) as ConSectionType
                    hidden = composite.decodeBooleanElement(descriptor, 13)
                    style = composite.decodeNullableSerializableElement(descriptor, 14, Icon.serializer(), null)
                    overviewStyle = composite.decodeNullableSerializableElement(descriptor, 15, StyledLine.serializer(), null)
                    detailStyle = composite.decodeNullableSerializableElement(
                        descriptor, 16,
                        StyledLine.serializer(),
                        null
                    )
                    // 131071 is 2^17 - 1, marking all 17 elements as present, so the default
                    // substitutions below never fire on this path.
                    seen = 131071
                } else {
                    var decoding = true
                    while (decoding) {
                        // Elements arrive in any order; -1 ends the object, and an index outside
                        // 0..16 throws UnknownFieldException.
                        when (val decodeElementIndex = composite.decodeElementIndex(descriptor)) {
                            -1 -> decoding = false
                            0 -> {
                                // The current value is passed as the previous value, so a repeated
                                // element is handed to its serializer together with what was
                                // already read.
                                msg = composite.decodeSerializableElement(descriptor, 0, lazySerializers[0]!!.value as KSerializer<Any>, msg) as List<Message>
                                seen = seen or 1
                            }

                            1 -> {
                                name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                                seen = seen or 2
                            }

                            2 -> {
                                depSt = composite.decodeSerializableElement(descriptor, 2, Stop.serializer(), depSt)
                                seen = seen or 4
                            }

                            3 -> {
                                arrSt = composite.decodeSerializableElement(descriptor, 3, Stop.serializer(), arrSt)
                                seen = seen or 8
                            }

                            4 -> {
                                dist = composite.decodeIntElement(descriptor, 4)
                                seen = seen or 16
                            }

                            5 -> {
                                dur = composite.decodeIntElement(descriptor, 5)
                                seen = seen or 32
                            }

                            6 -> {
                                chgRating = composite.decodeSerializableElement(descriptor, 6, lazySerializers[6]!!.value as KSerializer<Any>, chgRating) as ChangeRating
                                seen = seen or 64
                            }

                            7 -> {
                                chgDur = composite.decodeIntElement(descriptor, 7)
                                seen = seen or 128
                            }

                            8 -> {
                                chgText = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), chgText)
                                seen = seen or 256
                            }

                            9 -> {
                                secId = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), secId)
                                seen = seen or 512
                            }

                            10 -> {
                                gisData = composite.decodeSerializableElement(descriptor, 10, GisData.serializer(), gisData)
                                seen = seen or 1024
                            }

                            11 -> {
                                journey = composite.decodeNullableSerializableElement(descriptor, 11, lazySerializers[11]!!.value as KSerializer<Any>, journey) as Journey?
                                seen = seen or 2048
                            }

                            12 -> {
                                gisType = composite.decodeSerializableElement(descriptor, 12, lazySerializers[12]!!.value as KSerializer<Any>, gisType) as ConSectionType
                                seen = seen or 4096
                            }

                            13 -> {
                                hidden = composite.decodeBooleanElement(descriptor, 13)
                                seen = seen or 8192
                            }

                            14 -> {
                                style = composite.decodeNullableSerializableElement(descriptor, 14, Icon.serializer(), style)
                                seen = seen or 16384
                            }

                            15 -> {
                                overviewStyle = composite.decodeNullableSerializableElement(descriptor, 15, StyledLine.serializer(), overviewStyle)
                                seen = seen or 32768
                            }

                            16 -> {
                                detailStyle = composite.decodeNullableSerializableElement(descriptor, 16, StyledLine.serializer(), detailStyle)
                                seen = seen or 65536
                            }

                            else -> throw UnknownFieldException(decodeElementIndex)
                        }
                    }
                }
                // endStructure comes before the required check, so the whole object is consumed
                // even when a field is missing.
                composite.endStructure(descriptor)

                // depSt and arrSt are required
                if (12 != (seen and 12)) {
                    // For example, an object with only depSt gives seen and 12 equal to 4, so
                    // MissingFieldException reports arrSt as missing.
                    throwMissingFieldException(seen, 12, descriptor)
                }

                // Object fields fall back through ?:, but ints can't be null, so dist and dur test
                // their seen bits: absent gives -1, while an explicit 0 is kept. chgDur and hidden
                // need no test because their placeholders equal their declared defaults. The !!
                // calls can't fail after the required check.
                return ConSectionSurrogate(
                    depSt = depSt!!,
                    arrSt = arrSt!!,
                    msg = msg ?: emptyList(),
                    name = name,
                    dist = if ((seen and 0x10) == 0) -1 else dist,
                    dur = if ((seen and 0x20) == 0) -1 else dur,
                    chgRating = chgRating ?: ChangeRating.NO_INFO,
                    chgDur = chgDur,
                    chgText = chgText,
                    secId = secId,
                    gisData = gisData ?: GisData(),
                    journey = journey,
                    gisType = gisType ?: ConSectionType.JOURNEY,
                    hidden = hidden,
                    style = style,
                    overviewStyle = overviewStyle,
                    detailStyle = detailStyle
                )
            }

            // Elements are written by the companion's writeSelf between one beginStructure and
            // endStructure pair.
            override fun serialize(encoder: Encoder, value: ConSectionSurrogate) {
                val composite = encoder.beginStructure(descriptor)
                writeSelf(value, composite, descriptor)
                composite.endStructure(descriptor)
            }
        }

        /**
         * Only the indices whose serializers aren't built inline have slots: 0, 6, 11 and 12.
         * Every other slot is null, so looking one up with !! throws. PUBLICATION lets racing
         * threads each build a serializer and keeps whichever finishes first.
         */
        companion object {
            @JvmField
            val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf<Lazy<KSerializer<*>>?>(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Message.serializer()) }, null, null, null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ChangeRating.serializer() }, null, null, null, null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { Journey.serializer() },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ConSectionType.serializer() }, null, null, null, null
            )

            /**
             * Writes elements in descriptor order and skips each one equal to its declared
             * default, unless the format asks for defaults through shouldEncodeElementDefault.
             * depSt and arrSt are always written. The derived getters durSeconds and chgDuration
             * are not written.
             */
            @JvmStatic
            fun writeSelf(self: ConSectionSurrogate, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                val saver = self
                val toSave = lazySerializers
                // An empty message list is left out, so msg = [] writes no "msg" key unless
                // defaults are requested.
                if (output.shouldEncodeElementDefault(serialDesc, 0) || saver.msg != listOf<Message>()) {
                    output.encodeSerializableElement(serialDesc, 0, toSave[0]!!.value as SerializationStrategy<Any>, saver.msg)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 1) || saver.name != null) {
                    output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), saver.name)
                }
                output.encodeSerializableElement(serialDesc, 2, Stop.serializer(), saver.depSt)
                output.encodeSerializableElement(serialDesc, 3, Stop.serializer(), saver.arrSt)
                // dist = -1 is omitted but dist = 0 is written, so a round trip keeps the
                // difference between absent and zero.
                if (output.shouldEncodeElementDefault(serialDesc, 4) || saver.dist != -1) {
                    output.encodeIntElement(serialDesc, 4, saver.dist)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 5) || saver.dur != -1) {
                    output.encodeIntElement(serialDesc, 5, saver.dur)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 6) || saver.chgRating != ChangeRating.NO_INFO) {
                    output.encodeSerializableElement(serialDesc, 6, toSave[6]!!.value as SerializationStrategy<Any>, saver.chgRating)
                }
                // chgDur is omitted at 0, which decoding restores from its placeholder.
                if (output.shouldEncodeElementDefault(serialDesc, 7) || saver.chgDur != 0) {
                    output.encodeIntElement(serialDesc, 7, saver.chgDur)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 8) || saver.chgText != null) {
                    output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), saver.chgText)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 9) || saver.secId != null) {
                    output.encodeNullableSerializableElement(serialDesc, 9, String.serializer(), saver.secId)
                }
                // gisData is compared with a new GisData() using equals to decide whether it still
                // holds the default.
                if (output.shouldEncodeElementDefault(serialDesc, 10) || saver.gisData != GisData()) {
                    output.encodeSerializableElement(serialDesc, 10, GisData.serializer(), saver.gisData)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 11) || saver.journey != null) {
                    output.encodeNullableSerializableElement(serialDesc, 11, toSave[11]!!.value as SerializationStrategy<Any>, saver.journey)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 12) || saver.gisType != ConSectionType.JOURNEY) {
                    output.encodeSerializableElement(serialDesc, 12, toSave[12]!!.value as SerializationStrategy<Any>, saver.gisType)
                }
                // hidden is written only when true, since false is its default.
                if (output.shouldEncodeElementDefault(serialDesc, 13) || saver.hidden) {
                    output.encodeBooleanElement(serialDesc, 13, saver.hidden)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 14) || saver.style != null) {
                    output.encodeNullableSerializableElement(serialDesc, 14, Icon.serializer(), saver.style)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 15) || saver.overviewStyle != null) {
                    output.encodeNullableSerializableElement(serialDesc, 15, StyledLine.serializer(), saver.overviewStyle)
                }
                if (output.shouldEncodeElementDefault(serialDesc, 16) || saver.detailStyle != null) {
                    output.encodeNullableSerializableElement(serialDesc, 16, StyledLine.serializer(), saver.detailStyle)
                }
            }
        }
    }
}
