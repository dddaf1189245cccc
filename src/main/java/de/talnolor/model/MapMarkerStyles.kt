/*
 * Holds a list of style templates and answers which marker style config applies to a template id
 * at a map zoom, memoizing answers per template id and whole-number zoom. findStyle looks in
 * lookupCache first and otherwise searches the templates, sorts that template's configs by minimum
 * zoom and picks one. Serializer writes and reads a single required "templates" element. The list
 * serializer it uses sits in the companion's serializers array, which the descriptor,
 * childSerializers, deserialize and writeSelf all share.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package de.talnolor.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = MapMarkerStyles.Serializer::class)
data class MapMarkerStyles(private val templates: MutableList<ContentStyleTemplate>) {
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it; nothing here removes
     * entries, so a non-null result stays fixed for its key even if the templates list later
     * changes.
     */
    private val lookupCache = mutableMapOf<Key, MapMarkerStyleConfig?>()

    /**
     * Zoom is truncated toward zero for the key, so 12.2 and 12.9 share the key (id, 12); getOrPut
     * treats a stored null as absent, so lookups that find nothing are computed again on every
     * call.
     */
    fun findStyle(templateId: String, mapZoomLevel: Float): MapMarkerStyleConfig? {
        return lookupCache.getOrPut(Key(templateId, mapZoomLevel.toInt())) {
            // Null results when no template has the id, when markerConfig is null, or when no
            // config's minZoomLevel is at or below the truncated zoom. Otherwise the result is the
            // last qualifying entry in ascending minZoomLevel order; with ascending order, minimum
            // zooms 0, 10 and 14 at zoom 12.7 select 10.
            templates.find { it.id == templateId }?.markerConfig?.sortedBy { it.minZoomLevel }
                ?.findLast { mapZoomLevel.toInt() >= it.minZoomLevel }
        }
    }

    /**
     * A data class so that equal id and zoom pairs hit the same cache entry.
     */
    data class Key(val templateId: String, val zoomLevel: Int)

    object Serializer : GeneratedSerializer<MapMarkerStyles> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("de.talnolor.model.MapMarkerStyles") {
            element("templates", childSerializers()[0].descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Returns the shared list serializer, which the descriptor also uses for its "templates"
         * element.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(serializers[0])

        override fun serialize(encoder: Encoder, value: MapMarkerStyles) {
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
                            // The list read so far is passed as the previous value, so a repeated
                            // "templates" element is decoded against the earlier result instead of
                            // starting from null.
                            local0 = dec.decodeSerializableElement(descriptor, 0, serializers[0] as DeserializationStrategy<MutableList<ContentStyleTemplate>>, local0)
                            bitMask0 =  bitMask0 or 0x1
                        }
                        else -> throw SerializationException("An unknown field for index ${idx}")
                    }
                }
            }
            dec.endStructure(descriptor)
            // "templates" is required
            if (0x1 != (bitMask0 and 0x1)) {
                // The bit 0x1 is set only after a list is decoded, so reaching the return below
                // means local0 holds a list.
                throwMissingFieldException(bitMask0, 0x1, descriptor)
            }
            // The non-null assertion holds because of the mask check above.
            return MapMarkerStyles(local0!!)
        }
    }

    companion object {
        /**
         * The list element serializer comes from ContentStyleTemplate.serializer().
         */
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(ListSerializer(ContentStyleTemplate.serializer()))

        @JvmStatic fun writeSelf(self: MapMarkerStyles, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The cast is unchecked; it matches because serializers[0] is a list serializer of
            // ContentStyleTemplate.
            output.encodeSerializableElement(serialDesc, 0, serializers[0] as SerializationStrategy<MutableList<ContentStyleTemplate>>, self.templates)
        }

        // serializer() comes from the serialization plugin, from the class annotation.
    }
}
