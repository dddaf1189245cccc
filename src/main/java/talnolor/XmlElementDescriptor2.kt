/*
 * Describes a serialized XML element as four named fields. Namespace and localname are strings,
 * attributes reuses the element serializer's attribute descriptor, and content is a list of DOM
 * nodes.
 */
package talnolor

class XmlElementDescriptor2 : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val stringDescriptor = StringSerializer.descriptor
        // The trailing number selects which optional element parameters keep their defaults
        ClassSerialDescriptorBuilder.element(builder, "namespace", stringDescriptor, 4)
        ClassSerialDescriptorBuilder.element(builder, "localname", stringDescriptor, 12)
        ClassSerialDescriptorBuilder.element(builder, "attributes", ElementSerializer.attributesSerializer.descriptor, 4)
        ClassSerialDescriptorBuilder.element(builder, "content", ListSerializerFactory.listSerializer(DomNodeSerializer.instance).descriptor, 4)
    }
}
