/*
 * Forwards the descriptor, encoding and decoding to one NamedProfile created once with the Unit
 * value. deserialize discards the delegate's result and returns Unit.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [Unit], delegating to a serializer named "kotlin.Unit".
 */
internal object UnitSerializer : KSerializer<Unit> {

    private val delegate = NamedProfile("kotlin.Unit", Unit)

    override fun deserialize(decoder: Decoder) {
        delegate.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Unit) {
        delegate.serialize(encoder, value)
    }
}
