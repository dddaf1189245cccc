/*
 * Wraps another serializer so that JSON trees can be rewritten in both directions. A value is
 * encoded to a JsonElement, passed through transformSerialize, then written. On reading, the
 * element goes through transformDeserialize before tSerializer decodes it.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal abstract class JsonTransformingSerializer<T>(private val tSerializer: KSerializer<T>) : KSerializer<T> {
    /**
     * Subclasses supply the rewrite that is applied to each decoded tree.
     */
    abstract fun transformDeserialize(element: JsonElement): JsonElement

    open fun transformSerialize(element: JsonElement): JsonElement {
        return element
    }

    override val descriptor: SerialDescriptor
        get() = tSerializer.descriptor

    override fun serialize(encoder: Encoder, value: T) {
        // asJsonEncoder throws for non-JSON encoders, so this serializer works only with a Json
        // format.
        val output = encoder.asJsonEncoder()
        val tree: JsonElement = output.json.encodeToJsonElement(tSerializer, value)
        output.encodeJsonElement(transformSerialize(tree))
    }

    override fun deserialize(decoder: Decoder): T {
        val input = decoder.asJsonDecoder()
        val tree: JsonElement = input.decodeJsonElement()
        return input.json.decodeFromJsonElement(deserializer = tSerializer, transformDeserialize(tree))
    }
}
