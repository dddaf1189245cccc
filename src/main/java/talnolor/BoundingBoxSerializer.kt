/*
 * Converts bounding box configs to and from a surrogate that carries the four coordinates and an
 * id. The descriptor is borrowed from the surrogate, so the encoded shape matches it exactly.
 * Decoding consults a process-wide cache keyed by id, which is filled only by decoded non-empty
 * boxes.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BoundingBoxSerializer : KSerializer<BoundingBoxConfig> {
    private val cache = mutableMapOf<String, BoundingBoxConfig>()
    override val descriptor = BoundingBoxSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: BoundingBoxConfig) {
        BoundingBoxSurrogate(
            minLatitude = value.minLatitude,
            maxLatitude = value.maxLatitude,
            minLongitude = value.minLongitude,
            maxLongitude = value.maxLongitude,
            id = value.getId()
        ).let { encoder.encodeSerializableValue(BoundingBoxSurrogate.serializer(), it) }
    }

    override fun deserialize(decoder: Decoder): BoundingBoxConfig {
        val surrogate = decoder.decodeSerializableValue(BoundingBoxSurrogate.serializer())
        // An empty box must carry an id, since the id is asserted non-null here; a cache hit
        // returns the earlier instance instead of its empty coordinates.
        if (surrogate.isEmptyBox()) {
            cache[surrogate.id!!]?.let {
                return it
            }
        }
        // Only non-empty boxes with an id are cached, replacing any earlier entry under that id.
        // An empty box that misses the cache is returned as decoded.
        return BoundingBoxConfig(
            minLatitude = surrogate.minLatitude,
            maxLatitude = surrogate.maxLatitude,
            minLongitude = surrogate.minLongitude,
            maxLongitude = surrogate.maxLongitude,
            id = surrogate.id
        ).also { config ->
            if (!surrogate.isEmptyBox()) surrogate.id?.let { cache[it] = config }
        }
    }
}
