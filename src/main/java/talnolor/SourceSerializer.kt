/*
 * Decodes each LocationLayer through LocationLayerSurrogate and shares instances by id. A full
 * entry is built and cached, and a later id-only entry with the same id returns that cached layer.
 * Encoding copies every field into a surrogate, so the output always carries the full layer rather
 * than an id-only form. The cache lives in a process-wide object and nothing here removes entries,
 * so layers persist across all decodes.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer, which ensures that entries with the same id are used only once.
 */
object SourceSerializer : KSerializer<LocationLayer> {

    /**
     * Keyed by layer id; every full layer decoded is stored, so a later id-only entry resolves to
     * it.
     */
    private val cache = mutableMapOf<String, LocationLayer>()

    override val descriptor =
        LocationLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): LocationLayer {
        val json = decoder.decodeSerializableValue(LocationLayerSurrogate.serializer())

        // An id-only entry whose id has not been seen yet falls through, is built from its decoded
        // fields and is not cached.
        if (json.hasOnlyId()) {
            val entry = cache[json.id]

            if (entry != null) {
                return entry
            }
        }

        // A full entry overwrites any cached layer with the same id, so the latest full definition
        // wins for later id-only lookups.
        return LocationLayer(
            haitiKey = json.haitiKey,
            nameKey = json.nameKey,
            name = json.name,
            iconKey = json.iconKey,
            productMask = json.productMask,
            poiCategory = json.poiCategory,
            geoFeature = json.geoFeature,
            id = json.id,
            filterAttribute = json.filterAttribute,
            minZoomlevel = json.minZoomlevel,
            maxZoomlevel = json.maxZoomlevel
        ).also { layer ->
            if (!json.hasOnlyId()) cache[json.id] = layer
        }
    }

    override fun serialize(encoder: Encoder, value: LocationLayer) {
        val json = LocationLayerSurrogate(
            haitiKey = value.haitiKey,
            nameKey = value.nameKey,
            name = value.name,
            iconKey = value.iconKey,
            productMask = value.productMask,
            poiCategory = value.poiCategory,
            geoFeature = value.geoFeature,
            id = value.id,
            filterAttribute = value.filterAttribute,
            minZoomlevel = value.minZoomlevel,
            maxZoomlevel = value.maxZoomlevel
        )

        encoder.encodeSerializableValue(LocationLayerSurrogate.serializer(), json)
    }
}
