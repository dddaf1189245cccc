/*
 * Supplies one shared builder callback that adds an element named days, described by the integer
 * value serializer, to a descriptor.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class DaysDescriptorBuilder(arity: Int) : Lambda<Unit>(arity), (SerialDescriptorBuilder) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = DaysDescriptorBuilder(1)
    }

    override fun invoke(builder: SerialDescriptorBuilder) {
        builder.addElement("days", IntValueSerializer.descriptor, false)
    }
}
