/*
 * Maps GeoFeature to and from GeoFeatureSurrogate and reuses decoded features by id through one
 * map held by this singleton. A full payload is decoded into a new GeoFeature and stored under its
 * id. A later id-only payload with that id gets the stored instance back, so a feature can be
 * given in full once and referred to by id afterwards. Serialization always writes every field and
 * never the id-only form.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CachedResultSerializer : KSerializer<GeoFeature> {

    /**
     * Shared by every decode. A later full payload with the same id overwrites the earlier entry,
     * and nothing here removes entries.
     */
    private val cache = mutableMapOf<String, GeoFeature>()

    /**
     * Encoding and decoding both go through GeoFeatureSurrogate, so the descriptor must be that
     * surrogate's.
     */
    override val descriptor: SerialDescriptor = GeoFeatureSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GeoFeature {
        val locationPayload = decoder.decodeSerializableValue(GeoFeatureSurrogate.serializer())
        // id-only references are answered from the cache when an entry exists
        if (locationPayload.isIdOnly() && cache.containsKey(locationPayload.id)) {
            return cache[locationPayload.id]!!
        }
        val feature = GeoFeature(
            locationPayload.id,
            locationPayload.query,
            locationPayload.provider,
            locationPayload.locationFilter,
            locationPayload.type
        )
        // An id-only payload with no entry still yields a feature built from its sparse fields,
        // but it is not stored, so a later full payload for that id is cached normally.
        if (!locationPayload.isIdOnly()) {
            cache[locationPayload.id] = feature
        }
        return feature
    }

    override fun serialize(
        encoder: Encoder,
        value: GeoFeature
    ) {
        value.let { ref ->
            GeoFeatureSurrogate(
                ref.id,
                ref.query,
                ref.provider,
                ref.locationFilter,
                ref.type
            )
        }.apply {
            encoder.encodeSerializableValue(GeoFeatureSurrogate.serializer(), this)
        }
    }

}
