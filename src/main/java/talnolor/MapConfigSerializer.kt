/*
 * Serializes NetworkHaitiLayer through a surrogate type, copying the same twelve fields in each
 * direction, and keeps a process-wide cache of decoded layers keyed by id. Decoding reads the
 * surrogate and returns a cached layer when the surrogate reports isEmpty and its id is already
 * cached. Otherwise it builds a new layer and caches it. Encoding copies a layer back into a
 * surrogate.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object MapConfigSerializer : KSerializer<NetworkHaitiLayer> {
    /**
     * Shared by every caller of this object; it gains an entry for each new id and nothing here
     * removes entries.
     */
    private val cache = LinkedHashMap<String, NetworkHaitiLayer>()
    /**
     * Reusing the surrogate's descriptor keeps the encoded shape identical to the surrogate's.
     */
    override val descriptor: SerialDescriptor = NetworkHaitiLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): NetworkHaitiLayer {
        val surrogate = decoder.decodeSerializableValue(NetworkHaitiLayerSurrogate.serializer())

        // Only an empty surrogate may reuse a cached layer, so a non-empty one always yields a
        // freshly built layer.
        if (surrogate.isEmpty()) {
            if (cache.containsKey(surrogate.getId())) {
                return cache[surrogate.getId()]!!
            }
        }

        val layer = NetworkHaitiLayer(
            enabled = surrogate.getEnabled(),
            id = surrogate.getId(),
            url = surrogate.getUrl(),
            retinaUrl = surrogate.getRetinaUrl(),
            hosts = surrogate.getHosts(),
            onlyOnline = surrogate.getOnlyOnline(),
            boundingBox = surrogate.getBoundingBox(),
            boundingBoxMax = surrogate.getBoundingBoxMax(),
            notice = surrogate.getNotice(),
            alpha = surrogate.getAlpha(),
            minZoomlevel = surrogate.getMinZoomlevel(),
            maxZoomlevel = surrogate.getMaxZoomlevel(),
        )
        // Overwrites any earlier layer with the same id, so later empty surrogates with that id
        // receive this instance.
        cache[surrogate.getId()] = layer
        return layer
    }

    override fun serialize(encoder: Encoder, value: NetworkHaitiLayer) {
        val surrogate = NetworkHaitiLayerSurrogate(
            enabled = value.getEnabled(),
            id = value.getId(),
            url = value.getUrl(),
            retinaUrl = value.getRetinaUrl(),
            hosts = value.getHosts(),
            onlyOnline = value.getOnlyOnline(),
            boundingBox = value.getBoundingBox(),
            boundingBoxMax = value.getBoundingBoxMax(),
            notice = value.getNotice(),
            alpha = value.getAlpha(),
            minZoomlevel = value.getMinZoomlevel(),
            maxZoomlevel = value.getMaxZoomlevel(),
        )
        encoder.encodeSerializableValue(NetworkHaitiLayerSurrogate.serializer(), surrogate)
    }
}
