/*
 * Declares a class descriptor with two string elements, prefix and then namespaceURI. This order
 * fixes their element indices at 0 and 1 for encoding and decoding.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class QNameDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val descriptor = String.serializer().descriptor
        builder.element("prefix", descriptor)
        builder.element("namespaceURI", descriptor)
    }
}
