/*
 * Serializer for Nothing: decoding and encoding both throw ResponseParseException, because no
 * value can exist, and its descriptor is NothingDescriptor.
 */
package talnolor

public object NothingSerializer : KSerializer<Nothing> {

    override fun deserialize(decoder: Decoder): Nothing = throw ResponseParseException("'kotlin.Nothing' does not have instances")

    override fun serialize(
        encoder: Encoder,
        value: Nothing,
    ): Unit = throw ResponseParseException("'kotlin.Nothing' cannot be serialized")

    override val descriptor: SerialDescriptor = NothingDescriptor
}
