/*
 * Holds seven defaulted properties and reads and writes them with a hand-written kotlinx
 * serializer that uses short key names. Decoding accepts elements in sequential or indexed order
 * and records each one read as a bit in a seen mask. It then passes the mask to a secondary
 * constructor that puts defaults in place of any element not read. Encoding goes through
 * writeSelf, which leaves out a property equal to its default unless the format asks for defaults.
 * Both directions share the companion's serializers array, indexed by element position.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import talnolor.ConnectionListProvider
import talnolor.ItemProvider

/**
 * Every property has a default, so an input with no elements decodes to the same value as
 * GisData(). As an ItemProvider it exposes navigationElements as items and messages as
 * connections.
 */
@Serializable(with = GisData.GisDataSerializer::class)
data class GisData(
    val gisContext: String = "",
    val isGetDescription: Boolean = false,
    val isGetPolyline: Boolean = false,
    val altitudeInfo: AltitudeInfo = AltitudeInfo(),
    val polylines: List<RoutePath> = listOf(),
    val navigationElements: List<NavigationElement> = listOf(),
    val messages: List<Message> = listOf(),
) : ItemProvider {

    /**
     * Deserialization constructor: every element whose bit is not set in [seen] gets its default value.
     */
    constructor(
        seen: Int,
        gisContext: String?,
        isGetDescription: Boolean,
        isGetPolyline: Boolean,
        altitudeInfo: AltitudeInfo?,
        polylines: List<RoutePath>?,
        navigationElements: List<NavigationElement>?,
        messages: List<Message>?,
    ) : this(
        if ((seen and 1) == 0) "" else gisContext!!,
        if ((seen and 2) == 0) false else isGetDescription,
        if ((seen and 4) == 0) false else isGetPolyline,
        if ((seen and 8) == 0) AltitudeInfo() else altitudeInfo!!,
        if ((seen and 0x10) == 0) listOf() else polylines!!,
        if ((seen and 0x20) == 0) listOf() else navigationElements!!,
        if ((seen and 0x40) == 0) listOf() else messages!!,
    )

    /**
     * Joins the points of every polyline in segment order. For example, segments with 3 and 2
     * points give 5 points. It is computed once, on first access, and later reads return that same
     * list.
     */
    val allPoints: List<GeoPoint> by lazy { getPolylineList(this) }

    /**
     * Returns the list instance held by the property.
     */
    override fun getItems(): List<ConnectionListProvider> = navigationElements

    override fun getConnections(): List<Message> = messages

    object GisDataSerializer : GeneratedSerializer<GisData> {
        /**
         * The order of these elements fixes indices 0 to 6, which the seen bits, deserialize,
         * writeSelf and the serializers array all rely on. Reordering one means changing all of
         * them. Every element is optional because every property has a default.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.GisData") {
            element("ctx", childSerializers()[0].descriptor, isOptional = true)
            element("getDscr", childSerializers()[1].descriptor, isOptional = true)
            element("getPly", childSerializers()[2].descriptor, isOptional = true)
            element("altInf", childSerializers()[3].descriptor, isOptional = true)
            element("segs", childSerializers()[4].descriptor, isOptional = true)
            element("navigationElements", childSerializers()[5].descriptor, isOptional = true)
            element("msgs", childSerializers()[6].descriptor, isOptional = true)
        }

        /**
         * Indices 0 to 3 are built here because the companion array holds null at those positions.
         * Indices 4 to 6 come from the array, and the !! throws if one of them is missing.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = serializers
            val polylinesSerializer = elementSerializers[4]!!
            val navigationElementsSerializer = elementSerializers[5]!!
            val messagesSerializer = elementSerializers[6]!!
            return arrayOf(String.serializer(), Boolean.serializer(), Boolean.serializer(), AltitudeInfo.serializer(), polylinesSerializer, navigationElementsSerializer, messagesSerializer)
        }

        /**
         * Collects each element into a nullable local and builds the result only after
         * endStructure. Any element not present stays null or false, and the seen mask lets the
         * constructor replace it with a default.
         */
        override fun deserialize(decoder: Decoder): GisData {
            val descriptor = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            val elementSerializers = serializers
            var messages: List<Message>?
            var gisContext: String?
            var isGetPolyline: Boolean
            var polylines: List<RoutePath>?
            var isGetDescription: Boolean
            var altitudeInfo: AltitudeInfo?
            var seen: Int
            var navigationElements: List<NavigationElement>?
            if (composite.decodeSequentially()) {
                gisContext = composite.decodeStringElement(descriptor, 0)
                isGetDescription = composite.decodeBooleanElement(descriptor, 1)
                isGetPolyline = composite.decodeBooleanElement(descriptor, 2)
                // Passes null as the previous value because nothing has been decoded yet in this
                // mode.
                altitudeInfo = composite.decodeSerializableElement(descriptor, 3, AltitudeInfo.serializer(), null)
                polylines = composite.decodeSerializableElement(descriptor, 4, elementSerializers[4] as DeserializationStrategy<Any?>, null) as List<RoutePath>?
                navigationElements = composite.decodeSerializableElement(descriptor, 5, elementSerializers[5] as DeserializationStrategy<Any?>, null) as List<NavigationElement>?
                messages = composite.decodeSerializableElement(descriptor, 6, elementSerializers[6] as DeserializationStrategy<Any?>, null) as List<Message>?
                seen = 127
            } else {
                // In indexed mode elements may come in any order or be absent, so every local
                // starts empty and seen starts at 0.
                var running = 1
                isGetPolyline = false
                seen = 0
                messages = null
                gisContext = null
                altitudeInfo = null
                polylines = null
                isGetDescription = false
                navigationElements = null
                // The loop ends only when decodeElementIndex returns -1, meaning no more elements.
                while (running != 0) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> {
                            running = 0
                            continue
                        }
                        // Each branch reads one element and ORs its bit into seen. A key that
                        // appears twice therefore overwrites the value but leaves the mask
                        // unchanged.
                        0 -> {
                            gisContext = composite.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                            continue
                        }
                        1 -> {
                            isGetDescription = composite.decodeBooleanElement(descriptor, 1)
                            seen = seen or 2
                            continue
                        }
                        2 -> {
                            isGetPolyline = composite.decodeBooleanElement(descriptor, 2)
                            seen = seen or 4
                            continue
                        }
                        3 -> {
                            // Passes the value already read as the previous value, so a repeated
                            // key goes to the serializer along with that earlier value.
                            altitudeInfo = composite.decodeSerializableElement(descriptor, 3, AltitudeInfo.serializer(), altitudeInfo)
                            seen = seen or 8
                            continue
                        }
                        4 -> {
                            // The list serializer comes from the shared array, and the unchecked
                            // cast restores the element type.
                            polylines = composite.decodeSerializableElement(descriptor, 4, elementSerializers[4] as DeserializationStrategy<Any?>, polylines) as List<RoutePath>?
                            seen = seen or 0x10
                            continue
                        }
                        5 -> {
                            navigationElements = composite.decodeSerializableElement(descriptor, 5, elementSerializers[5] as DeserializationStrategy<Any?>, navigationElements) as List<NavigationElement>?
                            seen = seen or 0x20
                            continue
                        }
                        // Bit 0x40 marks messages. For example, input holding only ctx and msgs
                        // ends with seen = 0x41 = 65.
                        6 -> {
                            messages = composite.decodeSerializableElement(descriptor, 6, elementSerializers[6] as DeserializationStrategy<Any?>, messages) as List<Message>?
                            seen = seen or 0x40
                            continue
                        }
                        else -> throw SerializationException("An unknown field for index ${index}")
                    }
                }
            }
            // The structure must be closed before the result is built, so the decoder can finish
            // consuming input.
            composite.endStructure(descriptor)
            // With seen = 65, gisContext and messages keep their decoded values, and the other
            // five properties take their defaults.
            return GisData(seen, gisContext, isGetDescription, isGetPolyline, altitudeInfo, polylines, navigationElements, messages)
        }

        /**
         * Opens the structure, writes the fields through writeSelf, and then closes it. The writes
         * must happen between these two calls.
         */
        override fun serialize(encoder: Encoder, value: GisData) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * GisData has no type parameters, so there are none to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    companion object {
        /**
         * The positions hold serializers only for list elements. Null entries 0 to 3 are handled
         * directly by the String, Boolean and AltitudeInfo serializers.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ListSerializer(RoutePath.serializer()),
            ListSerializer(NavigationElement.NavigationElementSerializer),
            ListSerializer(Message.serializer()),
        )

        // serializer() comes from the serialization plugin, from the class annotation.

        @JvmStatic
        fun getPolylineList(gisData: GisData): ArrayList<GeoPoint> = gisData.polylines.flatMapTo(ArrayList()) { it.points }

        /**
         * Builds a new ArrayList on every call, so the caller may modify it without affecting
         * allPoints.
         */
        @JvmStatic
        fun getPolylinesCopy(gisData: GisData): ArrayList<GeoPoint> = gisData.polylines.flatMapTo(ArrayList()) { it.points }

        /**
         * For each element, writes it when the format requests defaults or when the value differs
         * from the default. For example, gisContext "" is left out under a format that does not
         * encode defaults.
         */
        @JvmStatic
        internal fun writeSelf(self: GisData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.gisContext != "") {
                output.encodeStringElement(serialDesc, 0, self.gisContext)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.isGetDescription) {
                output.encodeBooleanElement(serialDesc, 1, self.isGetDescription)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.isGetPolyline) {
                output.encodeBooleanElement(serialDesc, 2, self.isGetPolyline)
            }

            // Compares against a freshly built AltitudeInfo(), so whether this element is skipped
            // depends on AltitudeInfo's equals.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.altitudeInfo != AltitudeInfo()) {
                output.encodeSerializableElement(serialDesc, 3, AltitudeInfo.serializer(), self.altitudeInfo)
            }

            // List equality compares contents, so any empty list equals this one whatever its
            // element type. Each list below is written only when it is non-empty or defaults are
            // requested.
            val emptyList = listOf<Any>()
            val elementSerializers = serializers

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.polylines != emptyList) {
                output.encodeSerializableElement(serialDesc, 4, elementSerializers[4] as SerializationStrategy<Any?>, self.polylines)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.navigationElements != emptyList) {
                output.encodeSerializableElement(serialDesc, 5, elementSerializers[5] as SerializationStrategy<Any?>, self.navigationElements)
            }

            // Messages go last, matching index 6 in the descriptor and in deserialize.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.messages != emptyList) {
                output.encodeSerializableElement(serialDesc, 6, elementSerializers[6] as SerializationStrategy<Any?>, self.messages)
            }
        }
    }
}
