/*
 * Descriptor-building step in which the order of the calls fixes element indices, so "text" is
 * element 0 and "element" is element 1.
 */
package talnolor

import kotlin.Unit
import talnolor.kaf
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Adds the elements "text" and "element" to a serial descriptor.
 */
class TextElementDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element<String>("text")
        // The nested descriptor uses kind kaf.a and gets its own elements from
        // EmptyDescriptorBuilder; buildSerialDescriptor needs the InternalSerializationApi opt-in.
        builder.element("element", buildSerialDescriptor("element", kaf.a, builder = EmptyDescriptorBuilder()))
    }
}
