package de.talnolor.model

import talnolor.ArrayListSerializer
import talnolor.CompositeEncoder2
import talnolor.Decoder
import talnolor.DeserializationStrategy
import talnolor.EmptySerializers
import talnolor.Encoder2
import talnolor.GeneratedSerializer
import talnolor.KSerializer
import talnolor.MinZoomComparator
import talnolor.PluginGeneratedSerialDescriptor
import talnolor.SerializableAnnotation
import talnolor.SerializableAnnotation2
import talnolor.SerializationChecks
import talnolor.SerializationStrategy
import talnolor.SerialDescriptor
import talnolor.UnknownFieldException

@SerializableAnnotation
data class MapMarkerStyles(private val templates: MutableList<ContentStyleTemplate>) {
    /**
     * The cache is not a constructor property, so it is excluded from equals, copy and
     * serialization. Entries are never cleared.
     */
    private val lookupCache = mutableMapOf<Key, MapMarkerStyleConfig?>()

    fun findStyle(templateId: String, mapZoomLevel: Float): MapMarkerStyleConfig? {
        // Zoom is truncated, so 12.1 and 12.9 share key 12. getOrPut recomputes on every call when
        // the stored result is null, so only non-null hits are served from the cache.
        return lookupCache.getOrPut(Key(templateId, mapZoomLevel.toInt())) {
            // Null results when no template has the id, when markerConfig is null, or when no
            // config's minZoomLevel is at or below the truncated zoom. Otherwise the result is the
            // last qualifying entry in MinZoomComparator order; with ascending order, minimum
            // zooms 0, 10 and 14 at zoom 12.7 select 10.
            templates.find { it.id == templateId }?.markerConfig?.sortedWith(MinZoomComparator())
                ?.findLast { mapZoomLevel.toInt() >= it.minZoomLevel }
        }
    }

    /**
     * A data class, so lookups match by value of id and zoom.
     */
    data class Key(val templateId: String, val zoomLevel: Int)

    @SerializableAnnotation2
    object Serializer : GeneratedSerializer<MapMarkerStyles> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.model.MapMarkerStyles", this, 1).apply {
            addElement("templates", false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EmptySerializers.ARRAY

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(serializers[0])

        override fun serialize(encoder: Encoder2, value: MapMarkerStyles) {
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): MapMarkerStyles {
            val dec = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var local0: MutableList<ContentStyleTemplate>? = null
            if (dec.decodeSequentially()) {
                // We got true for "decodeSequentially()", read all properties in a sequence
                local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<MutableList<ContentStyleTemplate>>, null)
                bitMask0 =  bitMask0 or 0x1
            } else {
                var loopFlag = true
                while (loopFlag) {
                    when (val idx = dec.decodeElementIndex(descriptor)) {
                        -1 -> loopFlag = false
                        0 -> {
                            local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<MutableList<ContentStyleTemplate>>, local0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        else -> throw UnknownFieldException(idx)
                    }
                }
            }
            dec.endStructure(descriptor)
            // "templates" is required
            if (0x1 != (bitMask0 and 0x1)) {
                SerializationChecks.throwMissingFieldException(bitMask0, 0x1, descriptor)
            }
            // The `!!` cast cannot fail, since the mask check has thrown if "templates" was
            // absent.
            return MapMarkerStyles(local0!!)
        }
    }

    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(ArrayListSerializer(ContentStyleTemplate.Serializer))

        @JvmStatic fun writeSelf(self: MapMarkerStyles, output: CompositeEncoder2, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<MutableList<ContentStyleTemplate>>, self.templates)
        }

        fun serializer(): KSerializer<MapMarkerStyles> = Serializer
    }
}
