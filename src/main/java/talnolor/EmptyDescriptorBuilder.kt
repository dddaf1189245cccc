/*
 * Serial descriptor builder callback that adds no elements or annotations.
 */
package talnolor

import kotlin.Unit
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

internal class EmptyDescriptorBuilder : Function1<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
    }
}
