/*
 * Serializes a ConstrainedOptionsMap as an ordinary String-to-OptionItem2 map, reusing the
 * built-in map serializer and its descriptor, so the encoded form is the same as a plain map's.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConstrainedOptionsMapSerializer : KSerializer<ConstrainedOptionsMap> {
    private val mapSerializer = MapSerializer(String.serializer(), OptionItem2.serializer())
    override val descriptor: SerialDescriptor = mapSerializer.descriptor

    override fun deserialize(decoder: Decoder): ConstrainedOptionsMap {
        val map = mapSerializer.deserialize(decoder).toMutableMap()
        // Copying into a LinkedHashMap keeps the decoded entries in encoded order before they are
        // wrapped.
        return ConstrainedOptionsMap(LinkedHashMap(map))
    }

    override fun serialize(encoder: Encoder, value: ConstrainedOptionsMap) {
        mapSerializer.serialize(encoder, value)
    }
}
