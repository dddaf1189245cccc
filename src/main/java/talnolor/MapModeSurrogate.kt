/*
 * Holds one map mode's settings as an immutable value and converts it to and from any
 * kotlinx.serialization format through an explicitly written serializer. Decoding enters
 * MapModeSerializer.deserialize, which reads elements into locals that start at the constructor
 * defaults and then builds the object. Encoding enters serialize, which wraps the companion's
 * writeSelf between beginStructure and endStructure. The descriptor, childSerializers, the
 * companion's serializers array, deserialize and writeSelf all address fields by the same index,
 * from 0 for id to 18 for maxZoomlevel, so a field that is added or moved must change in every one
 * of them. equals, hashCode and toString each cover all nineteen properties.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Only id lacks a default; every other property defaults to null, false or an empty list, and
 * minZoomlevel and maxZoomlevel implement MapModeData. The same defaults reappear as the starting
 * values in deserialize and as the skip conditions in writeSelf, so changing a default here means
 * changing it in both places, or a value that is written and read back no longer matches.
 */
@SerializableAnnotation
class MapModeSurrogate(
    val id: String,
    val nameKey: String? = null,
    val name: String? = null,
    val previewImageName: String? = null,
    val styleUrl: String? = null,
    val urls: List<String> = listOf(),
    val retinaUrls: List<String> = listOf(),
    val hosts: String? = null,
    val systemModeMap: Boolean = false,
    val systemModeSatellite: Boolean = false,
    val noticeKey: String? = null,
    val notice: String? = null,
    val offlineSupport: OfflineSupport? = null,
    val boundingBox: BoundingBoxConfig? = null,
    val boundingBoxMax: BoundingBoxConfig? = null,
    val alpha: Int? = null,
    val availableInStyle: List<String>? = null,
    override val minZoomlevel: Int? = null,
    override val maxZoomlevel: Int? = null
) : MapModeData {
    // True when only a non-empty id is set and every other field keeps its default.
    val isDefault: Boolean
        get() = id.isNotEmpty()
                && nameKey == null
                && name == null
                && styleUrl == null
                && hosts == null
                && !systemModeMap
                && !systemModeSatellite
                && noticeKey == null
                && notice == null
                && offlineSupport == null
                && previewImageName == null
                && boundingBox == null
                && boundingBoxMax == null
                && minZoomlevel == null
                && maxZoomlevel == null
                && alpha == null
                && urls.isEmpty()
                && retinaUrls.isEmpty()
                && availableInStyle == null

    /**
     * Stateless apart from its descriptor and returned by the companion's serializer(), so each
     * call works only on the decoder or encoder it is given.
     */
    object MapModeSerializer : GeneratedSerializer<MapModeSurrogate> {
        /**
         * Uses the serial name "MapMode" rather than the class name, with 19 elements whose order
         * fixes the indices used throughout the file. The second argument to addElement marks an
         * element as optional: only id passes false, so input may leave out any other element and
         * deserialize falls back to its default.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("MapMode", this, 19).apply {
                addElement("id", false)
                addElement("nameKey", true)
                addElement("name", true)
                addElement("previewImageName", true)
                addElement("styleUrl", true)
                addElement("urls", true)
                addElement("retinaUrls", true)
                addElement("hosts", true)
                addElement("systemModeMap", true)
                addElement("systemModeSatellite", true)
                addElement("noticeKey", true)
                addElement("notice", true)
                addElement("offlineSupport", true)
                addElement("boundingBox", true)
                addElement("boundingBoxMax", true)
                addElement("alpha", true)
                addElement("availableInStyle", true)
                addElement("minZoomlevel", true)
                addElement("maxZoomlevel", true)
            }

        /**
         * Returns one serializer per element in descriptor order, so entry 5 is urls and entry 16
         * is availableInStyle. Nullable properties get the .nullable wrapper. urls and retinaUrls
         * are non-null lists and reuse the companion's lazily built list serializers, while
         * availableInStyle wraps its list serializer in .nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            serializers[5]!!.value,
            serializers[6]!!.value,
            StringSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            OfflineSupport.serializer().nullable,
            BoundingBoxSerializer.nullable,
            BoundingBoxSerializer.nullable,
            IntSerializer.nullable,
            serializers[16]!!.value.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable
        )

        /**
         * Reads one structure and returns a new instance. It fails with the missing-field error
         * when id never appears and with UnknownFieldException on any index outside 0..18.
         */
        override fun deserialize(decoder: Decoder): MapModeSurrogate {
            val serialDesc = descriptor
            val input = decoder.beginStructure(serialDesc)

            // Each local starts at the constructor default for its field, so an element absent
            // from the input ends with the same value a Kotlin caller gets by leaving out that
            // argument. id starts as null only so that its absence can be detected after reading.
            var id: String? = null
            var nameKey: String? = null
            var name: String? = null
            var previewImageName: String? = null
            var styleUrl: String? = null
            var urls: List<String> = listOf()
            var retinaUrls: List<String> = listOf()
            var hosts: String? = null
            var systemModeMap = false
            var systemModeSatellite = false
            var noticeKey: String? = null
            var notice: String? = null
            var offlineSupport: OfflineSupport? = null
            var boundingBox: BoundingBoxConfig? = null
            var boundingBoxMax: BoundingBoxConfig? = null
            var alpha: Int? = null
            var availableInStyle: List<String>? = null
            var minZoomlevel: Int? = null
            var maxZoomlevel: Int? = null

            // A format that returns true promises every element in descriptor order, so each of
            // the 19 elements is read once by fixed index, with no index lookup and no DECODE_DONE
            // check. The previous value is passed as null because nothing has been read yet to
            // merge with.
            if (input.decodeSequentially()) {
                id = input.decodeStringElement(serialDesc, 0)
                nameKey = input.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    StringSerializer,
                    null
                )
                name = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    StringSerializer,
                    null
                )
                previewImageName = input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    StringSerializer,
                    null
                )
                styleUrl = input.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    StringSerializer,
                    null
                )
                // The companion's entries are typed KSerializer<Any>, so the result must be cast
                // back to List<String>. Slot 5 is always filled, which the !! relies on.
                urls = input.decodeSerializableElement(
                    serialDesc,
                    5,
                    serializers[5]!!.value,
                    null
                ) as List<String>
                retinaUrls = input.decodeSerializableElement(
                    serialDesc,
                    6,
                    serializers[6]!!.value,
                    null
                ) as List<String>
                hosts = input.decodeNullableSerializableElement(
                    serialDesc,
                    7,
                    StringSerializer,
                    null
                )
                systemModeMap = input.decodeBooleanElement(serialDesc, 8)
                systemModeSatellite = input.decodeBooleanElement(serialDesc, 9)
                noticeKey = input.decodeNullableSerializableElement(
                    serialDesc,
                    10,
                    StringSerializer,
                    null
                )
                notice = input.decodeNullableSerializableElement(
                    serialDesc,
                    11,
                    StringSerializer,
                    null
                )
                offlineSupport = input.decodeNullableSerializableElement(
                    serialDesc,
                    12,
                    OfflineSupport.serializer(),
                    null
                )
                // boundingBox and boundingBoxMax share BoundingBoxSerializer and differ only by
                // element index, 13 against 14.
                boundingBox = input.decodeNullableSerializableElement(
                    serialDesc,
                    13,
                    BoundingBoxSerializer,
                    null
                )
                boundingBoxMax = input.decodeNullableSerializableElement(
                    serialDesc,
                    14,
                    BoundingBoxSerializer,
                    null
                )
                alpha = input.decodeNullableSerializableElement(
                    serialDesc,
                    15,
                    IntSerializer,
                    null
                )
                // Read as nullable, so an explicit null stays null and remains distinct from an
                // empty list, which isDefault and writeSelf both treat differently.
                availableInStyle = input.decodeNullableSerializableElement(
                    serialDesc,
                    16,
                    serializers[16]!!.value,
                    null
                ) as List<String>?
                minZoomlevel = input.decodeNullableSerializableElement(
                    serialDesc,
                    17,
                    IntSerializer,
                    null
                )
                maxZoomlevel = input.decodeNullableSerializableElement(
                    serialDesc,
                    18,
                    IntSerializer,
                    null
                )
            } else {
                // Otherwise the format reports which element comes next. Elements may arrive in
                // any order and any of them may be missing, and the loop ends only on DECODE_DONE.
                loop@ while (true) {
                    when (val idx = input.decodeElementIndex(serialDesc)) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        0 -> {
                            id = input.decodeStringElement(serialDesc, 0)
                        }
                        1 -> {
                            // The current value is passed as the previous value, so if the same
                            // element appears twice the format sees what was read before.
                            nameKey = input.decodeNullableSerializableElement(
                                serialDesc,
                                1,
                                StringSerializer,
                                nameKey
                            )
                        }
                        2 -> {
                            name = input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                StringSerializer,
                                name
                            )
                        }
                        3 -> {
                            previewImageName = input.decodeNullableSerializableElement(
                                serialDesc,
                                3,
                                StringSerializer,
                                previewImageName
                            )
                        }
                        4 -> {
                            styleUrl = input.decodeNullableSerializableElement(
                                serialDesc,
                                4,
                                StringSerializer,
                                styleUrl
                            )
                        }
                        // When urls repeats, the list read so far is handed to the list serializer
                        // as the previous value, and that serializer decides how the two combine.
                        5 -> {
                            urls = input.decodeSerializableElement(
                                serialDesc,
                                5,
                                serializers[5]!!.value,
                                urls
                            ) as List<String>
                        }
                        6 -> {
                            retinaUrls = input.decodeSerializableElement(
                                serialDesc,
                                6,
                                serializers[6]!!.value,
                                retinaUrls
                            ) as List<String>
                        }
                        7 -> {
                            hosts = input.decodeNullableSerializableElement(
                                serialDesc,
                                7,
                                StringSerializer,
                                hosts
                            )
                        }
                        // Booleans use the primitive decode call, so this element has no null
                        // case; when absent it stays false.
                        8 -> {
                            systemModeMap = input.decodeBooleanElement(serialDesc, 8)
                        }
                        9 -> {
                            systemModeSatellite = input.decodeBooleanElement(serialDesc, 9)
                        }
                        10 -> {
                            noticeKey = input.decodeNullableSerializableElement(
                                serialDesc,
                                10,
                                StringSerializer,
                                noticeKey
                            )
                        }
                        11 -> {
                            notice = input.decodeNullableSerializableElement(
                                serialDesc,
                                11,
                                StringSerializer,
                                notice
                            )
                        }
                        12 -> {
                            offlineSupport = input.decodeNullableSerializableElement(
                                serialDesc,
                                12,
                                OfflineSupport.serializer(),
                                offlineSupport
                            )
                        }
                        13 -> {
                            boundingBox = input.decodeNullableSerializableElement(
                                serialDesc,
                                13,
                                BoundingBoxSerializer,
                                boundingBox
                            )
                        }
                        14 -> {
                            boundingBoxMax = input.decodeNullableSerializableElement(
                                serialDesc,
                                14,
                                BoundingBoxSerializer,
                                boundingBoxMax
                            )
                        }
                        15 -> {
                            alpha = input.decodeNullableSerializableElement(
                                serialDesc,
                                15,
                                IntSerializer,
                                alpha
                            )
                        }
                        16 -> {
                            availableInStyle = input.decodeNullableSerializableElement(
                                serialDesc,
                                16,
                                serializers[16]!!.value,
                                availableInStyle
                            ) as List<String>?
                        }
                        17 -> {
                            minZoomlevel = input.decodeNullableSerializableElement(
                                serialDesc,
                                17,
                                IntSerializer,
                                minZoomlevel
                            )
                        }
                        18 -> {
                            maxZoomlevel = input.decodeNullableSerializableElement(
                                serialDesc,
                                18,
                                IntSerializer,
                                maxZoomlevel
                            )
                        }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }

            // endStructure runs before the id check, so the whole structure has been consumed even
            // when the check below then throws.
            input.endStructure(serialDesc)
            // The id is the only required field.
            if (id == null) {
                // The first mask gives the elements seen and the second the required ones. A value
                // of 1 sets only bit 0, which is id, so the error names id. The seen mask is 0
                // because presence is tracked only through id still being null.
                throwMissingFieldException(0, 1, serialDesc)
            }
            // The id!! cannot throw because the null case has already thrown above. Every other
            // local passes through either as read or at its default.
            return MapModeSurrogate(
                id!!,
                nameKey,
                name,
                previewImageName,
                styleUrl,
                urls,
                retinaUrls,
                hosts,
                systemModeMap,
                systemModeSatellite,
                noticeKey,
                notice,
                offlineSupport,
                boundingBox,
                boundingBoxMax,
                alpha,
                availableInStyle,
                minZoomlevel,
                maxZoomlevel
            )
        }

        /**
         * Opens the structure, lets writeSelf emit the elements and closes it. writeSelf neither
         * begins nor ends a structure itself, so it must only run between these two calls.
         */
        override fun serialize(encoder: Encoder, value: MapModeSurrogate) {
            val serialDesc = descriptor
            val output = encoder.beginStructure(serialDesc)
            MapModeSurrogate.writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }
    }

    /**
     * Compares all 19 properties by value after the identity and type checks. Lists compare by
     * content, so two instances holding the same strings in different List implementations are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapModeSurrogate) return false

        if (id != other.id) return false
        if (nameKey != other.nameKey) return false
        if (name != other.name) return false
        if (previewImageName != other.previewImageName) return false
        if (styleUrl != other.styleUrl) return false
        if (urls != other.urls) return false
        if (retinaUrls != other.retinaUrls) return false
        if (hosts != other.hosts) return false
        if (systemModeMap != other.systemModeMap) return false
        if (systemModeSatellite != other.systemModeSatellite) return false
        if (noticeKey != other.noticeKey) return false
        if (notice != other.notice) return false
        if (offlineSupport != other.offlineSupport) return false
        if (boundingBox != other.boundingBox) return false
        if (boundingBoxMax != other.boundingBoxMax) return false
        if (alpha != other.alpha) return false
        if (availableInStyle != other.availableInStyle) return false
        if (minZoomlevel != other.minZoomlevel) return false
        if (maxZoomlevel != other.maxZoomlevel) return false

        return true
    }

    /**
     * Folds the same 19 properties as equals, in declaration order, with the multiplier 31, so
     * equal instances hash alike. A null property adds 0 before the next multiplication: if
     * id.hashCode() were 1 and nameKey null, result would be 31 after the second step. Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (nameKey?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (previewImageName?.hashCode() ?: 0)
        result = 31 * result + (styleUrl?.hashCode() ?: 0)
        result = 31 * result + urls.hashCode()
        result = 31 * result + retinaUrls.hashCode()
        result = 31 * result + (hosts?.hashCode() ?: 0)
        result = 31 * result + systemModeMap.hashCode()
        result = 31 * result + systemModeSatellite.hashCode()
        result = 31 * result + (noticeKey?.hashCode() ?: 0)
        result = 31 * result + (notice?.hashCode() ?: 0)
        result = 31 * result + (offlineSupport?.hashCode() ?: 0)
        result = 31 * result + (boundingBox?.hashCode() ?: 0)
        result = 31 * result + (boundingBoxMax?.hashCode() ?: 0)
        result = 31 * result + (alpha?.hashCode() ?: 0)
        result = 31 * result + (availableInStyle?.hashCode() ?: 0)
        result = 31 * result + (minZoomlevel?.hashCode() ?: 0)
        result = 31 * result + (maxZoomlevel?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property by name in declaration order; nulls appear as null and lists in their
     * own toString form.
     */
    override fun toString(): String {
        return "MapModeSurrogate(" +
                "id=$id, " +
                "nameKey=$nameKey, " +
                "name=$name, " +
                "previewImageName=$previewImageName, " +
                "styleUrl=$styleUrl, " +
                "urls=$urls, " +
                "retinaUrls=$retinaUrls, " +
                "hosts=$hosts, " +
                "systemModeMap=$systemModeMap, " +
                "systemModeSatellite=$systemModeSatellite, " +
                "noticeKey=$noticeKey, " +
                "notice=$notice, " +
                "offlineSupport=$offlineSupport, " +
                "boundingBox=$boundingBox, " +
                "boundingBoxMax=$boundingBoxMax, " +
                "alpha=$alpha, " +
                "availableInStyle=$availableInStyle, " +
                "minZoomlevel=$minZoomlevel, " +
                "maxZoomlevel=$maxZoomlevel" +
                ")"
    }

    /**
     * Holds the per-element serializer table shared by childSerializers, deserialize and
     * writeSelf, along with the encoding routine that serialize calls.
     */
    companion object {
        @JvmField
        val serializers = arrayOf<Lazy<KSerializer<Any>>?>(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(StringSerializer) as KSerializer<Any> }),
            lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(StringSerializer) as KSerializer<Any> }),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, { ListSerializer(StringSerializer) as KSerializer<Any> }),
            null,
            null
        )

        // Fields still holding their default value are only written when the format asks for defaults.
        @JvmStatic
        fun writeSelf(
            self: MapModeSurrogate,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // Local copy of the companion array that the list elements below read from.
            val serializers = this.serializers

            // id is written unconditionally because it has no default and deserialize refuses
            // input without it.
            output.encodeStringElement(serialDesc, 0, self.id)
            // Each optional element is written when the format asks for defaults or when the value
            // differs from the constructor default. For example, a value with id "x", alpha 5 and
            // every other property at its default produces only the elements id and alpha in a
            // format that skips defaults.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    1
                ) || self.nameKey != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    StringSerializer,
                    self.nameKey
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    2
                ) || self.name != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    StringSerializer,
                    self.name
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    3
                ) || self.previewImageName != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    StringSerializer,
                    self.previewImageName
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    4
                ) || self.styleUrl != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    StringSerializer,
                    self.styleUrl
                )
            }
            // Compares against a fresh empty list by content, so any empty urls list counts as the
            // default and is skipped unless defaults are requested; deserialize then restores an
            // empty list.
            if (
                output.shouldEncodeElementDefault(
                    serialDesc,
                    5
                ) || self.urls != listOf<String>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    5,
                    serializers[5]!!.value,
                    self.urls
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    6
                ) || self.retinaUrls != listOf<String>()
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    6,
                    serializers[6]!!.value,
                    self.retinaUrls
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    7
                ) || self.hosts != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    StringSerializer,
                    self.hosts
                )
            }
            // A false flag equals its default and is skipped, so only true is written unless
            // defaults are requested. A missing element reads back as false.
            if (
                output.shouldEncodeElementDefault(
                    serialDesc,
                    8
                ) || self.systemModeMap
            ) {
                output.encodeBooleanElement(
                    serialDesc,
                    8,
                    self.systemModeMap
                )
            }
            if (
                output.shouldEncodeElementDefault(
                    serialDesc,
                    9
                ) || self.systemModeSatellite
            ) {
                output.encodeBooleanElement(
                    serialDesc,
                    9,
                    self.systemModeSatellite
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    10
                ) || self.noticeKey != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    10,
                    StringSerializer,
                    self.noticeKey
                )
            }
            if (
                output.shouldEncodeElementDefault(
                    serialDesc,
                    11
                ) || self.notice != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    11,
                    StringSerializer,
                    self.notice
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    12
                ) || self.offlineSupport != null
            ) {
                // offlineSupport goes through its own type's serializer() and, like the other
                // nullable objects, is skipped only when null.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    12,
                    OfflineSupport.serializer(),
                    self.offlineSupport
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    13
                ) || self.boundingBox != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    13,
                    BoundingBoxSerializer,
                    self.boundingBox
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    14
                ) || self.boundingBoxMax != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    14,
                    BoundingBoxSerializer,
                    self.boundingBoxMax
                )
            }
            if (
                output.shouldEncodeElementDefault(
                    serialDesc,
                    15
                ) || self.alpha != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    15,
                    IntSerializer,
                    self.alpha
                )
            }
            // An empty availableInStyle list is not null, so it counts as differing from the
            // default and is written; only null is skipped. This keeps the distinction between
            // null and empty that deserialize reads back.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    16
                ) || self.availableInStyle != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    16,
                    serializers[16]!!.value,
                    self.availableInStyle
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    17
                ) || self.minZoomlevel != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    17,
                    IntSerializer,
                    self.minZoomlevel
                )
            }
            // Last element, index 18. Any element added after it needs a new descriptor entry, a
            // new childSerializers entry, a new slot in the serializers array and a new branch in
            // deserialize, all at the same index.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    18
                ) || self.maxZoomlevel != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    18,
                    IntSerializer,
                    self.maxZoomlevel
                )
            }
        }

        /**
         * Returns the MapModeSerializer object, so every caller receives the same instance.
         */
        fun serializer(): KSerializer<MapModeSurrogate> = MapModeSerializer
    }
}
