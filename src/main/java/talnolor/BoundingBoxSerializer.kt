package talnolor

import de.talnolor.model.BoundingBox
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object BoundingBoxSerializer : KSerializer<BoundingBox> {
    private val cache = mutableMapOf<String, BoundingBox>()
    /**
     * Uses the surrogate's descriptor, so the wire format is that of BoundingBoxSurrogate.
     */
    override val descriptor = BoundingBoxSurrogate.serializer().descriptor

    /**
     * The id is written along with the four bounds.
     */
    override fun serialize(encoder: Encoder, value: BoundingBox) {
        BoundingBoxSurrogate(
            minLatitude = value.minLatitude,
            maxLatitude = value.maxLatitude,
            minLongitude = value.minLongitude,
            maxLongitude = value.maxLongitude,
            id = value.getId()
        ).let { encoder.encodeSerializableValue(BoundingBoxSurrogate.serializer(), it) }
    }

    override fun deserialize(decoder: Decoder): BoundingBox {
        val surrogate = decoder.decodeSerializableValue(BoundingBoxSurrogate.serializer())
        // Only empty boxes are looked up by id. A cache miss, or any non-empty box, builds a new
        // BoundingBox from the surrogate.
        if (surrogate.isEmptyBox()) {
            cache[surrogate.getId()]?.let {
                return it
            }
        }
        return BoundingBox(
            minLatitude = surrogate.getMinLatitude(),
            maxLatitude = surrogate.getMaxLatitude(),
            minLongitude = surrogate.getMinLongitude(),
            maxLongitude = surrogate.getMaxLongitude(),
            id = surrogate.getId()
        )
    }
}
