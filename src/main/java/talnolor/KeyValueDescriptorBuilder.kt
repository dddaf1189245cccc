/*
 * Describes a two-element class whose elements are named key and value, each taking its descriptor
 * from the given serializer; the call order makes key index 0 and value index 1.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class KeyValueDescriptorBuilder(
    private val keySerializer: KSerializer<Any?>,
    private val valueSerializer: KSerializer<Any?>
) : Function1<ClassSerialDescriptorBuilder, Unit> {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("key", keySerializer.descriptor)
        builder.element("value", valueSerializer.descriptor)
    }
}
