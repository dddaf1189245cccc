/*
 * Builds a list with one cached element descriptor per element of the polymorphic descriptor
 * `welcome`. For each index it builds parent info with an attribute or element output kind and
 * asks the config's policy for the effective name. It then fetches the entry from the config's
 * format cache, passing an ElementDescriptorFactory built from the same values.
 */
package talnolor

class ElementListFactory(
    val welcome: XmlPolymorphicDescriptor,
    val codecHolder: XmlFormat.SerializerContext
) : NoArgFunction<ArrayList<Any?>> {

    override fun invoke(): ArrayList<Any?> {
        val descriptor = welcome
        val count = descriptor.elementsCount
        // The capacity equals the element count, so the list never regrows; a count of zero
        // returns an empty list.
        return ArrayList<Any?>(count).apply {
            repeat(count) { index ->
                // only the first element may be written as an attribute
                val isFirst = index == 0
                val kind = if (isFirst) NodeKind.Attribute else NodeKind.Element
                val context = codecHolder
                val parentInfo = ElementParentInfo(context.config, descriptor, index, outputKind = kind)
                val name = context.config.policy.effectiveName(parentInfo, parentInfo)
                add(
                    context.config.formatCache.lookupOrCreate(
                        name,
                        parentInfo,
                        parentInfo,
                        isFirst,
                        ElementDescriptorFactory(name, parentInfo, parentInfo, context, isFirst)
                    )
                )
            }
        }
    }
}
