/*
 * Fills a class serial descriptor builder with five named elements, one per JSON element kind.
 * Each element's descriptor is a DeferredDescriptor wrapping its own supplier object, all
 * constructed with the argument 1.
 */
package talnolor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

public class JsonElementDescriptor : Function1<ClassSerialDescriptorBuilder, Unit> {
    /**
     * Elements get indices in call order, so JsonPrimitive is 0 and JsonArray is 4; reordering
     * these calls changes the indices.
     */
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val descriptor1 = SwitchSupplier3(1)
        builder.element("JsonPrimitive", DeferredDescriptor(descriptor1))
        val descriptor2 = DescriptorSwitchSupplier(1)
        builder.element("JsonNull", DeferredDescriptor(descriptor2))
        val descriptor3 = SwitchSupplier2(1)
        builder.element("JsonLiteral", DeferredDescriptor(descriptor3))
        val descriptor4 = LazyDispatchFactory(1)
        builder.element("JsonObject", DeferredDescriptor(descriptor4))
        val descriptor5 = FactoryProvider3(1)
        builder.element("JsonArray", DeferredDescriptor(descriptor5))
    }
}
