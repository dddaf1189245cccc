/*
 * Descriptor-building callback that adds a single Long element named "nanoseconds" to a class
 * serial descriptor builder.
 */
package talnolor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.element

object NanosecondsDescriptorBuilder : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element<Long>("nanoseconds")
    }
}
