/*
 * Maps Kotlin Double values straight to the encoder's and decoder's double primitives, described
 * by a primitive descriptor named kotlin.Double.
 */
package talnolor

import kotlinx.serialization.KSerializer

/**
 * Serializer for [Double] values.
 */
object DoubleSerializer : KSerializer<Double> {
    override val descriptor: TypeDescriptor = PrimitiveDescriptor("kotlin.Double", PrimitiveType.DoubleType)
    override fun deserialize(decoder: ValueDecoder): Double = decoder.decodeDouble()
    override fun serialize(encoder: ValueEncoder, value: Double) = encoder.encodeDouble(value)
}
