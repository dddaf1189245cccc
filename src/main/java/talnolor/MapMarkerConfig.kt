/*
 * Map marker settings read and written with kotlinx.serialization through a custom serializer
 * object. Decoding collects each element's value and sets one bit of seen per element found,
 * element i at bit 1 shl i. The constructor then throws if minZoom is missing and fills defaults
 * into the other absent elements. Writing is the reverse: minZoom always goes out, the others only
 * when they differ from those defaults or the format asks for defaults, so a round trip gives back
 * the same values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MapMarkerConfig.MapMarkerConfigSerializer::class)
class MapMarkerConfig(
    seen: Int,
    minZoom: Int,
    cluIcoX: Int?,
    cluMode: ClusterMode?,
    icoSize: MapMarkerIconSize?,
    icoSizeFav: MapMarkerIconSize?,
    ovlType: OverlayType?,
) {
    /**
     * Unlike the constructor parameters, cluMode, icoSize and ovlType are never null once init has
     * run; cluIcoX and icoSizeFav stay nullable.
     */
    val minZoom: Int
    val cluIcoX: Int?
    val cluMode: ClusterMode
    val icoSize: MapMarkerIconSize
    val icoSizeFav: MapMarkerIconSize?
    val ovlType: OverlayType

    init {
        // Bits of seen mark the fields present in the input; minZoom is required.
        if (1 != (seen and 1)) {
            // For example, seen = 6 (cluIcoX and cluMode only) has bit 1 clear and ends here.
            throwMissingFieldException(seen, 1, MapMarkerConfigSerializer.descriptor)
        }
        this.minZoom = minZoom
        // Absent elements take OFF, N or NONE, while cluIcoX and icoSizeFav take null. A present
        // cluMode, icoSize or ovlType must be non-null, or the !! throws.
        this.cluIcoX = if ((seen and 2) == 0) null else cluIcoX
        this.cluMode = if ((seen and 4) == 0) ClusterMode.OFF else cluMode!!
        this.icoSize = if ((seen and 8) == 0) MapMarkerIconSize.N else icoSize!!
        this.icoSizeFav = if ((seen and 16) == 0) null else icoSizeFav
        this.ovlType = if ((seen and 32) == 0) OverlayType.NONE else ovlType!!
    }

    object MapMarkerConfigSerializer : GeneratedSerializer<MapMarkerConfig> {

        /**
         * Element order here is the index used by deserialize, writeSelf, the serializers array
         * and the seen bits; only minZoom is marked not optional.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.hci.model.HCIMapMarkerConfig", this, 6).apply {
            addElement("minZoom", false)
            addElement("cluIcoX", true)
            addElement("cluMode", true)
            addElement("icoSize", true)
            addElement("icoSizeFav", true)
            addElement("ovlType", true)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        /**
         * Entries 0 and 1 are null in the serializers array, so the Int serializers are given
         * directly; icoSizeFav is wrapped as nullable to match its type.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val serializers = serializers
            return arrayOf(
                IntSerializer,
                IntSerializer.nullable,
                serializers[2]!!,
                serializers[3]!!,
                (serializers[4] as KSerializer<Any>).nullable,
                serializers[5]!!,
            )
        }

        override fun deserialize(decoder: Decoder): MapMarkerConfig {
            val descriptor = descriptor
            val structuredDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            val serializers = serializers

            // These start values matter only when their element is read. For absent ones init
            // replaces them, and a missing minZoom throws before 0 is used.
            var minZoom: Int = 0
            var cluIcoX: Int? = null
            var cluMode: ClusterMode? = null
            var icoSize: MapMarkerIconSize? = null
            var icoSizeFav: MapMarkerIconSize? = null
            var ovlType: OverlayType? = null
            var seen: Int

            // Sequential decoding reads all six elements in order with no index lookup, so every
            // bit is set: 1+2+4+8+16+32 = 63.
            if (structuredDecoder.decodeSequentially()) {
                minZoom = structuredDecoder.decodeIntElement(descriptor, 0)
                cluIcoX = structuredDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, null)
                cluMode = structuredDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Any?>, null) as ClusterMode
                icoSize = structuredDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<Any?>, null) as MapMarkerIconSize
                icoSizeFav = structuredDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4] as DeserializationStrategy<Any?>, null) as MapMarkerIconSize?
                ovlType = structuredDecoder.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<Any?>, null) as OverlayType
                seen = 63
            } else {
                seen = 0
                var loop = true
                while (loop) {
                    // Indices arrive in input order until -1 ends the structure. A repeated
                    // element is decoded again with the current value passed as the previous one,
                    // and its bit is simply set again.
                    val index = structuredDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> loop = false
                        0 -> {
                            minZoom = structuredDecoder.decodeIntElement(descriptor, 0)
                            seen = seen or 1
                        }

                        1 -> {
                            cluIcoX = structuredDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer, cluIcoX)
                            seen = seen or 2
                        }

                        2 -> {
                            cluMode = structuredDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Any?>, cluMode) as ClusterMode
                            seen = seen or 4
                        }

                        3 -> {
                            icoSize = structuredDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<Any?>, icoSize) as MapMarkerIconSize
                            seen = seen or 8
                        }

                        4 -> {
                            icoSizeFav = structuredDecoder.decodeNullableSerializableElement(descriptor, 4, serializers[4] as DeserializationStrategy<Any?>, icoSizeFav) as MapMarkerIconSize?
                            seen = seen or 16
                        }

                        5 -> {
                            ovlType = structuredDecoder.decodeSerializableElement(descriptor, 5, serializers[5] as DeserializationStrategy<Any?>, ovlType) as OverlayType
                            seen = seen or 32
                        }

                        else -> {
                            // An index outside 0 to 5 is rejected rather than skipped.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }

            // endStructure is called before construction, so a missing minZoom is reported only
            // after the whole input has been read.
            structuredDecoder.endStructure(descriptor)
            return MapMarkerConfig(
                seen,
                minZoom,
                cluIcoX,
                cluMode,
                icoSize,
                icoSizeFav,
                ovlType,
            )
        }

        /**
         * Wraps writeSelf between beginStructure and endStructure on the same descriptor.
         */
        override fun serialize(encoder: Encoder, value: MapMarkerConfig) {
            val descriptor = descriptor
            val structuredEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, structuredEncoder, descriptor)
            structuredEncoder.endStructure(descriptor)
        }
    }

    companion object {

        /**
         * Indexed like the descriptor; the Int elements have no entry here, and elements 3 and 4
         * share the MapMarkerIconSize serializer.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ClusterMode.serializer(),
            MapMarkerIconSize.serializer(),
            MapMarkerIconSize.serializer(),
            OverlayType.serializer(),
        )

        fun writeSelf(self: MapMarkerConfig, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.minZoom)
            // Each optional element is skipped when it equals the default init would restore,
            // unless the format asks to encode defaults. For example, cluMode OFF is omitted, and
            // decoding without bit 4 gives OFF again.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.cluIcoX != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer, self.cluIcoX)
            }
            val serializers = serializers
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.cluMode != ClusterMode.OFF) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Any>, self.cluMode)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.icoSize != MapMarkerIconSize.N) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<Any>, self.icoSize)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.icoSizeFav != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, serializers[4] as SerializationStrategy<Any>, self.icoSizeFav)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.ovlType != OverlayType.NONE) {
                output.encodeSerializableElement(serialDesc, 5, serializers[5] as SerializationStrategy<Any>, self.ovlType)
            }
        }
    }
}
