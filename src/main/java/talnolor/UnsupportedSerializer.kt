/*
 * Declares a serializer whose descriptor, serialize and deserialize all fail with "unsupported";
 * childSerializers is the only member that answers, returning the wrapped serializer.
 */
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

private class UnsupportedSerializer(
    private val serializer: KSerializer<Any>
) : GeneratedSerializer<Any> {
    /**
     * A getter rather than a stored value, so the error is thrown on every access instead of at
     * construction.
     */
    override val descriptor: SerialDescriptor
        get() = error("unsupported")

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializer)

    override fun deserialize(decoder: Decoder): Any {
        error("unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any) {
        error("unsupported")
    }
}
