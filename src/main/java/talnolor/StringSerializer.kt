/*
 * Serializes strings by passing them straight to the encoder and decoder. It reuses the built-in
 * String serializer's descriptor so formats treat the value as an ordinary string.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object StringSerializer : KSerializer<String> {
    /**
     * The descriptor is read once, when the object is initialized, and the getter returns that
     * same instance.
     */
    val stringDescriptor: SerialDescriptor =
        String.serializer().descriptor

    override val descriptor: SerialDescriptor
        get() {
            return this.stringDescriptor
        }

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeString(value)
    }
}
