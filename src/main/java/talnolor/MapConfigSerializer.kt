package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serialises through a surrogate so the wire shape is the surrogate's descriptor rather than the
 * layer's own.
 */
public object MapConfigSerializer : KSerializer<NetworkHaitiLayer> {
    override val descriptor: SerialDescriptor = NetworkHaitiLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): NetworkHaitiLayer {
        val surrogate = decoder.decodeSerializableValue(NetworkHaitiLayerSurrogate.serializer())

        // An empty surrogate whose id is already cached is resolved to the cached instance, so a
        // bare id reference yields the shared layer object; an uncached id falls through and
        // builds a layer from the surrogate's fields.
        if (surrogate.isEmpty()) {
            if (NetworkHaitiLayerCache.cache.containsKey(surrogate.id)) {
                return NetworkHaitiLayerCache.cache[surrogate.id]!!
            }
        }

        return NetworkHaitiLayer(
            enabled = surrogate.enabled,
            id = surrogate.id,
            url = surrogate.url,
            retinaUrl = surrogate.retinaUrl,
            hosts = surrogate.hosts,
            onlyOnline = surrogate.onlyOnline,
            boundingBox = surrogate.boundingBox,
            boundingBoxMax = surrogate.boundingBoxMax,
            notice = surrogate.notice,
            alpha = surrogate.alpha,
            minZoomlevel = surrogate.minZoomlevel,
            maxZoomlevel = surrogate.maxZoomlevel,
        )
    }

    override fun serialize(encoder: Encoder, value: NetworkHaitiLayer) {
        // Field-for-field copy; any field added to the layer must be added here and in
        // deserialize, or it is silently dropped on round trip.
        val surrogate = NetworkHaitiLayerSurrogate(
            enabled = value.enabled,
            id = value.id,
            url = value.url,
            retinaUrl = value.retinaUrl,
            hosts = value.hosts,
            onlyOnline = value.onlyOnline,
            boundingBox = value.boundingBox,
            boundingBoxMax = value.boundingBoxMax,
            notice = value.notice,
            alpha = value.alpha,
            minZoomlevel = value.minZoomlevel,
            maxZoomlevel = value.maxZoomlevel,
        )
        encoder.encodeSerializableValue(NetworkHaitiLayerSurrogate.serializer(), surrogate)
    }
}
