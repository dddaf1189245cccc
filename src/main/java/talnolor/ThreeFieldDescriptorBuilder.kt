/*
 * A builder callback that declares a three-element serial descriptor. It adds first, second and
 * third from the matching serializers' descriptors.
 */
package talnolor

internal class ThreeFieldDescriptorBuilder<A : Any?, B : Any?, C : Any?>(private val serializers: ThreeSerializers<A, B, C>) : UnaryFunction<ClassSerialDescriptorBuilder, Unit> {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        // The order of the element calls fixes the indices 0, 1 and 2 used when encoding and
        // decoding.
        builder.element("first", serializers.firstSerializer.descriptor)
        builder.element("second", serializers.secondSerializer.descriptor)
        builder.element("third", serializers.thirdSerializer.descriptor)
    }
}
