/*
 * Models a class-like serial type as an XML element whose child layout is built lazily, checked
 * for @XmlValue conflicts and printed for diagnostics. Construction reports an error through the
 * policy when the resolved output kind is not Element. The first read of structure creates
 * ChildrenInfo through ChildrenInfoInitializer, and that creation validates the value child. The
 * companion's resolveChild resolves one layout node recursively, caching results in a shared array
 * and recording attribute and mixed-content indices in the given references.
 */
package talnolor

import java.io.IOException
import java.util.LinkedHashSet
import kotlin.jvm.internal.Ref

class XmlCompositeElement(
    codecConfig: XmlDecoder.CodecConfig,
    serializerParent: XmlParent,
    tagParent: XmlParent,
    override val isInlined: Boolean,
) : XmlReadableValue(codecConfig, serializerParent, tagParent) {

    override val kind: NodeKind
        get() = NodeKind.Element

    override val isPrimitive: Boolean
        get() = false

    /**
     * Because ChildrenInfo is created lazily, a value-child error surfaces on the first read of
     * structure, for example from getChild or appendDescription.
     */
    val lazyChildren = lazy(ChildrenInfoInitializer(this, codecConfig))

    val structure: ChildrenInfo
        get() = lazyChildren.value

    init {
        // The error is handed to the policy rather than thrown from here.
        val explicitKind = codecConfig.config.policy.resolveOutputKind(serializerParent, tagParent, false)
        if (explicitKind != NodeKind.Element) {
            codecConfig.config.policy.reportError("Class SerialKinds/composites can only have Element output kinds, not $explicitKind")
        }
    }

    inner class ChildrenInfo(
        /**
         * The list of children by index.
         */
        val children: List<LayoutItem>,

        val elementCount: Int,

        /**
         * The index of the child which is annotated with the XmlValue element.
         */
        val valueIndex: Int,

        val orderIndices: IntArray?,

        val serializerSpec: ConnectivityGrid?
    ) {
        init {
            // A negative valueIndex means there is no value child, so no check is made.
            if (valueIndex >= 0) {
                checkValueElement()
            }
        }

        private fun checkValueElement() {
            val child = children[valueIndex]

            // The check is skipped when the value child wraps one of these descriptors.
            if (child.serialKind() == KindMarkers.ListKind) {
                val childNode = child.getChild(0)
                when (childNode.descriptor.element) {
                    CompactFragmentSerializer.DESCRIPTOR, TextSerializer.DESCRIPTOR -> return
                }
            }

            // Finds the lowest index of any other child with Element kind. Example: valueIndex 2
            // with kinds [Attribute, Element, Element] gives 1.
            val badChild = children.indices.firstOrNull { index ->
                index != valueIndex && children[index].kind == NodeKind.Element
            }
            if (badChild != null) {
                throw TicketMetaException("Types (" + tagName + ") with an @XmlValue member may not contain other child elements (${descriptor.element.getArgument(badChild)}" )
            }
        }
    }

    override fun isNullable() = false

    @Throws(IOException::class)
    override fun appendDescription(builder: StringBuilder, indent: Int, seen: LinkedHashSet<*>) {
        builder.append(tagName)
        builder.append(" (").appendLine()
        var isFirstChild = true
        // Children are separated by a comma and newline, each child is indented at the current
        // level, and its own contents are written four deeper.
        for (child in structure.children) {
            if (isFirstChild) {
                isFirstChild = false
            } else {
                builder.append(',').appendLine()
            }
            appendIndent(builder, indent)
            child.writeDescription(builder, indent + 4, seen)
        }

        // The closing parenthesis goes on its own line, indented four less than the children.
        builder.appendLine().also { appendIndent(it, indent - 4) }.append(')')
    }

    override fun getChild(i: Int): LayoutItem {
        return structure.children[i]
    }

    override fun equals(other: Any?): Boolean {
        // Equal only for the same class, equal base state and equal element descriptor lists.
        return this === other || (other != null && other::class == this::class && super.equals(other) && (other as XmlCompositeElement).descriptor.elementDescriptors.value == descriptor.elementDescriptors.value)
    }

    override fun hashCode(): Int {
        // Combines the same parts that equals compares, so equal objects hash alike.
        return super.hashCode() * 31 + descriptor.elementDescriptors.value.hashCode()
    }

    companion object {
        @JvmStatic
        fun resolveChild(
            childNode: LayoutNode,
            items: Array<LayoutItem?>,
            codecConfig: XmlDecoder.CodecConfig,
            composite: XmlCompositeElement,
            firstAttrIndex: Ref.IntRef,
            context: ElementContext,
            firstMixedIndex: Ref.IntRef
        ): LayoutItem {
            val index = childNode.index
            val item = items[index]
            // Already-resolved indices are returned from the shared array, so each node is
            // resolved only once.
            if (item != null) {
                return item
            }
            val descriptor = XmlPropertyDescriptor(codecConfig.config, composite, index)
            val forceNonLeaf = descriptor.elementFlag == true || childNode.childNodes.isNotEmpty()
            // True when there are no child nodes; otherwise true only if every child, resolved
            // recursively first, has Attribute kind.
            val allAttrs = !(forceNonLeaf || childNode.childNodes.isNotEmpty()) || childNode.childNodes.all {
                resolveChild(
                    it,
                    items,
                    codecConfig,
                    composite,
                    firstAttrIndex,
                    context,
                    firstMixedIndex
                ).kind == NodeKind.Attribute
            }

            val propBase = codecConfig.config.policy.resolveSerializer(descriptor, descriptor)
            // The layout cache returns an existing layout for these inputs or builds one with the
            // factory.
            val result = codecConfig.config.layoutCache.getOrCreate(
                propBase,
                descriptor,
                descriptor,
                allAttrs,
                ElementHandlerFactory(propBase, descriptor, descriptor, codecConfig, allAttrs)
            )
            items[index] = result
            // Overwritten by each resolved child that has a mixed flag, so it holds the latest
            // such index.
            if (descriptor.mixedFlag != null) {
                firstMixedIndex.element = index
            }

            // An attribute with the text flag always takes the index; any other attribute takes it
            // only if none is set yet and the context accepts an implicit value.
            if (descriptor.textFlag && result is AttributeNode) {
                firstAttrIndex.element = index
            } else if (firstAttrIndex.element < 0 && context.acceptsImplicitValue() && result is AttributeNode) {
                firstAttrIndex.element = index
            }
            return result
        }
    }
}
