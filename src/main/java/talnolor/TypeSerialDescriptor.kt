/*
 * Adds a single element named type to the descriptor being built.
 */
package talnolor

class TypeSerialDescriptor : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) {
        DescriptorBuilder.addElement(builder, "type", TextValueSerializer.descriptor, 12)
    }
}
