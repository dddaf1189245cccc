/*
 * Defines a request with eight optional fields and a kotlinx.serialization serializer for it.
 * Decoding reads the elements into locals, records each one it reads as a bit in an Int mask, and
 * passes that mask to the secondary constructor, which keeps the default for every unset bit.
 * Encoding goes through the companion's writeSelf, which skips any element still at its default
 * unless the encoder asks for defaults. Element indices 0 to 7 come from the order of the
 * addElement calls in the descriptor. They must match the child serializer array, the decode
 * branches, the mask bits and writeSelf.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package talnolor

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.UnknownFieldException

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every field defaults to null, or to an empty list for locFltrL, so a request built with no
 * arguments encodes no elements unless defaults are requested.
 */
@Serializable(with = GeoFeatureRequest.Serializer::class)
public class GeoFeatureRequest(
    private var geoSelect: GeoSelection? = null,
    private var locFltrL: List<LocationFilter2> = emptyList(),
    private var typeSelect: GeoFeatureTypeSelection? = null,
    private var provider: String? = null,
    private var query: String? = null,
    private var zoom: Int? = null
) : BaseRequest() {
    /**
     * validity and maxResults are not primary constructor parameters, so only the mask constructor
     * sets them; in every other case they stay null.
     */
    private var validity: GeoFeatureValiditySelection? = null
    private var maxResults: Int? = null

    // Used by the serializer: bit n of seen is set when element n was read, unset elements keep their defaults
    public constructor(
        seen: Int,
        geoSelect: GeoSelection?,
        locFltrL: List<LocationFilter2>?,
        typeSelect: GeoFeatureTypeSelection?,
        validity: GeoFeatureValiditySelection?,
        maxResults: Int?,
        provider: String?,
        query: String?,
        zoom: Int?
    ) : this(
        if ((seen and 1) == 0) null else geoSelect,
        if ((seen and 2) == 0) emptyList() else locFltrL!!,
        if ((seen and 4) == 0) null else typeSelect,
        if ((seen and 0x20) == 0) null else provider,
        if ((seen and 0x40) == 0) null else query,
        if ((seen and 0x80) == 0) null else zoom
    ) {
        // These two are assigned after delegation because the primary constructor has no
        // parameters for them. Bits 8 and 0x10 follow descriptor indices 3 and 4. Example: seen =
        // 0x21 keeps geoSelect (bit 1) and provider (bit 0x20) and resets the other six to their
        // defaults.
        this.validity = if ((seen and 8) == 0) null else validity
        this.maxResults = if ((seen and 0x10) == 0) null else maxResults
    }

    /**
     * As a GeneratedSerializer it exposes its child and type parameter serializers in addition to
     * encoding and decoding.
     */
    public object Serializer : GeneratedSerializer<GeoFeatureRequest> {
        /**
         * Returns one serializer per element in descriptor order, so the array's order must match
         * the indices used in deserialize and writeSelf.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val arguments = GeoFeatureRequest.childSerializers
            val geoSelectSerializer: KSerializer<*> =
                GeoSelection.serializer().nullable
            // The list serializer comes from the shared companion array and is not built again;
            // the !! holds because slot 1 is the only non-null entry there.
            val locFltrLSerializer: KSerializer<*> =
                arguments[1]!!
            val typeSelectSerializer: KSerializer<*> =
                GeoFeatureTypeSelection.serializer().nullable
            val validitySerializer: KSerializer<*> =
                GeoFeatureValiditySelection.serializer().nullable
            // Elements 4 to 7 are nullable Int, String, String and Int, for maxResults, provider,
            // query and zoom.
            val intSerializer = IntSerializer.nullable
            val stringSerializer = StringSerializer.nullable
            return arrayOf(
                geoSelectSerializer,
                locFltrLSerializer,
                typeSelectSerializer,
                validitySerializer,
                intSerializer,
                stringSerializer,
                StringSerializer.nullable,
                IntSerializer.nullable
            )
        }

        /**
         * Reads the elements into locals and builds the seen mask, then hands both to the mask
         * constructor so elements absent from the input keep their defaults.
         */
        override fun deserialize(decoder: Decoder): GeoFeatureRequest {
            var seen: Int = 0
            var geoSelect: GeoSelection? = null
            var locFltrL: List<LocationFilter2>? = null
            var typeSelect: GeoFeatureTypeSelection? = null
            var validity: GeoFeatureValiditySelection? = null
            var maxResults: Int? = null
            var provider: String? = null
            var query: String? = null
            var zoom: Int? = null
            val serialDesc: SerialDescriptor = descriptor
            val input: CompositeDecoder =
                decoder.beginStructure(serialDesc)
            val serializers = GeoFeatureRequest.childSerializers
            // When the decoder promises every element in declaration order, all eight are read
            // once each, with no index lookup.
            if (input.decodeSequentially()) {
                geoSelect = input.decodeNullableSerializableElement(
                    serialDesc,
                    0,
                    GeoSelection.serializer(),
                    null
                )
                // Unlike the other seven elements, locFltrL is read with the non-nullable list
                // serializer.
                locFltrL = input.decodeSerializableElement(
                    serialDesc,
                    1,
                    serializers[1] as DeserializationStrategy<List<LocationFilter2>>,
                    null
                )
                typeSelect = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    GeoFeatureTypeSelection.serializer(),
                    null
                )
                validity = input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    GeoFeatureValiditySelection.serializer(),
                    null
                )
                maxResults = input.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    IntSerializer,
                    null
                )
                provider = input.decodeNullableSerializableElement(
                    serialDesc,
                    5,
                    StringSerializer,
                    null
                )
                query = input.decodeNullableSerializableElement(
                    serialDesc,
                    6,
                    StringSerializer,
                    null
                )
                zoom = input.decodeNullableSerializableElement(
                    serialDesc,
                    7,
                    IntSerializer,
                    null
                )
                // 255 sets all eight bits, so the constructor keeps every decoded value, nulls
                // included.
                seen = 255
            } else {
                var continueLoop = true
                // Otherwise indices arrive in any order and in any subset. Each branch stores the
                // value and sets that element's mask bit, -1 ends the loop, and any other unknown
                // index throws UnknownFieldException.
                while (continueLoop) {
                    val index: Int = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> {
                            continueLoop = false
                        }
                        0 -> {
                            // The current local is passed as the previous value, so a key repeated
                            // in the input is decoded against what was already read.
                            geoSelect = input.decodeNullableSerializableElement(
                                serialDesc,
                                0,
                                GeoSelection.serializer(),
                                geoSelect
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            locFltrL = input.decodeSerializableElement(
                                serialDesc,
                                1,
                                serializers[1] as DeserializationStrategy<List<LocationFilter2>>,
                                locFltrL
                            )
                            seen = seen or 2
                        }
                        2 -> {
                            typeSelect = input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                GeoFeatureTypeSelection.serializer(),
                                typeSelect
                            )
                            seen = seen or 4
                        }
                        3 -> {
                            validity = input.decodeNullableSerializableElement(
                                serialDesc,
                                3,
                                GeoFeatureValiditySelection.serializer(),
                                validity
                            )
                            seen = seen or 8
                        }
                        4 -> {
                            maxResults = input.decodeNullableSerializableElement(
                                serialDesc,
                                4,
                                IntSerializer,
                                maxResults
                            )
                            seen = seen or 16
                        }
                        5 -> {
                            provider = input.decodeNullableSerializableElement(
                                serialDesc,
                                5,
                                StringSerializer,
                                provider
                            )
                            seen = seen or 32
                        }
                        6 -> {
                            query = input.decodeNullableSerializableElement(
                                serialDesc,
                                6,
                                StringSerializer,
                                query
                            )
                            seen = seen or 64
                        }
                        7 -> {
                            zoom = input.decodeNullableSerializableElement(
                                serialDesc,
                                7,
                                IntSerializer,
                                zoom
                            )
                            seen = seen or 128
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed after the last read and before the object is built.
            input.endStructure(serialDesc)
            // locFltrL is null here only when its bit 2 is clear. In that case the mask
            // constructor never evaluates it, so its !! never meets null.
            return GeoFeatureRequest(seen, geoSelect, locFltrL, typeSelect, validity, maxResults, provider, query, zoom)
        }

        /**
         * Empty because GeoFeatureRequest has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * The third argument is the element count. Each addElement call takes the next index from
         * 0, and true marks that element optional, so the input may leave it out.
         */
        override val descriptor: SerialDescriptor = run {
            val serialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIServiceRequest_GeoFeatureGeoPos", this, 8)
            serialDescriptor.addElement("geoSelect", true)
            serialDescriptor.addElement("locFltrL", true)
            serialDescriptor.addElement("typeSelect", true)
            serialDescriptor.addElement("validity", true)
            serialDescriptor.addElement("maxResults", true)
            serialDescriptor.addElement("provider", true)
            serialDescriptor.addElement("query", true)
            serialDescriptor.addElement("zoom", true)
            serialDescriptor
        }

        /**
         * Opens the structure, lets writeSelf emit the elements, then closes it; writeSelf neither
         * opens nor closes the structure itself.
         */
        override fun serialize(encoder: Encoder, value: GeoFeatureRequest) {
            val serialDesc: SerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            GeoFeatureRequest.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }

    public companion object {
        @JvmField
        public val childSerializers: Array<KSerializer<*>?> =
            arrayOf(null, ListSerializer(LocationFilter2.serializer()), null, null, null, null, null, null)

        // Elements still holding their default value are only written when the encoder asks for defaults
        @JvmStatic
        public fun writeSelf(
            self: GeoFeatureRequest,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // A null geoSelect is left out of the output unless shouldEncodeElementDefault tells
            // the encoder to write defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.geoSelect != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, GeoSelection.serializer(), self.geoSelect)
            }

            // The list is compared by content, so an explicitly passed empty list is skipped just
            // like the default.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.locFltrL != emptyList<LocationFilter2>()) {
                output.encodeSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<List<LocationFilter2>>, self.locFltrL)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.typeSelect != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, GeoFeatureTypeSelection.serializer(), self.typeSelect)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.validity != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, GeoFeatureValiditySelection.serializer(), self.validity)
            }

            // For each nullable scalar, a null is written only when defaults are requested, and
            // then as an explicit null.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.maxResults != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, IntSerializer, self.maxResults)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.provider != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.provider)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.query != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer, self.query)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.zoom != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, IntSerializer, self.zoom)
            }
        }
    }
}
