package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CachedResultSerializer : KSerializer<Location> {

    private val cache = mutableMapOf<String, Location>()

    /**
     * Encoding and decoding both go through LocationPayload, so the descriptor must be that
     * payload's.
     */
    override val descriptor: SerialDescriptor = LocationPayload.serializer().descriptor

    override fun deserialize(decoder: Decoder): Location {
        val locationPayload = decoder.decodeSerializableValue(LocationPayload.serializer())
        // id-only references are answered from the cache when an entry exists
        if (locationPayload.isIdOnly && cache.containsKey(locationPayload.id)) {
            // The cache is a plain mutable map with no synchronisation, so concurrent decoding
            // shares it unguarded.
            return cache[locationPayload.id]!!
        }
        return Location(
            locationPayload.id,
            locationPayload.query,
            locationPayload.provider,
            locationPayload.locationFilter,
            locationPayload.type
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: Location
    ) {
        value.let { ref ->
            LocationPayload(
                ref.getId(),
                ref.getQuery(),
                ref.getProvider(),
                ref.getLocationFilter(),
                ref.getType()
            )
        }.apply {
            encoder.encodeSerializableValue(LocationPayload.serializer(), this)
        }
    }

}
