/*
 * Serializes LocationGroup through LocationGroupSurrogate, writing its url, id and locationLayer.
 * On reading, a cached group is returned when the surrogate is an empty group whose id is cached.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ItemSerializer : KSerializer<LocationGroup> {
    /**
     * Keyed by group id and only read in this object.
     */
    val cache = LinkedHashMap<String, LocationGroup>()

    override fun serialize(encoder: Encoder, value: LocationGroup) {
        encoder.encodeSerializableValue(
            LocationGroupSurrogate.serializer(),
            with(value) {
                LocationGroupSurrogate(url, id, locationLayer)
            }
        )
    }

    override fun deserialize(decoder: Decoder): LocationGroup {
        val surrogate = decoder.decodeSerializableValue(LocationGroupSurrogate.serializer())
        // An empty surrogate with an uncached id, or any non-empty one, yields a new LocationGroup
        // built from its fields.
        return if (surrogate.isEmptyGroup() && cache.containsKey(surrogate.id)) {
            cache.getValue(surrogate.id)
        } else {
            LocationGroup(surrogate.url, surrogate.id, surrogate.locationLayer)
        }
    }

    /**
     * The descriptor is the surrogate's, so the serial format matches LocationGroupSurrogate.
     */
    override val descriptor: SerialDescriptor = LocationGroupSurrogate.serializer().descriptor
}
