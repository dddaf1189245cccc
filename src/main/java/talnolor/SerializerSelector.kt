/*
 * The kind picks the action: kind 0 adds the "namespaces" and "content" elements to a
 * DescriptorBuilder and returns Unit, and any other kind returns the pattern of a
 * JourneyMatchRequestParams.
 */
package talnolor

class SerializerSelector(val kind: Int) : UnaryFunction<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> {
                val builder = p1 as DescriptorBuilder
                DescriptorBuilder.addElement(builder, "namespaces", NamespaceMapSerializer.instance.descriptor, 12)
                DescriptorBuilder.addElement(builder, "content", ContentSerializer.descriptor, 12)
                Unit
            }

            else -> {
                (p1 as JourneyMatchRequestParams).pattern
            }
        }
    }
}
