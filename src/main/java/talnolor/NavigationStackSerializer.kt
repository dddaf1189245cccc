/*
 * Encodes a NavigationStack as its Java class name string. It decodes by loading that class and
 * reading its static INSTANCE field, so object declarations round-trip. A class without that field
 * fails with NoSuchFieldException.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NavigationStackSerializer : KSerializer<NavigationStack> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Stack", PrimitiveKind.STRING)

    override fun deserialize(
        decoder: Decoder,
    ): NavigationStack {
        val clazz = Class.forName(decoder.decodeString())
        // Passing null to get reads the static field. Stored names no longer resolve if the class
        // is renamed.
        return clazz.getDeclaredField("INSTANCE").get(null) as NavigationStack
    }

    override fun serialize(
        encoder: Encoder,
        value: NavigationStack,
    ) = encoder.encodeString(value.javaClass.name)
}
