/*
 * Models an attribute as a fixed pair of lazily built layout items, a key at slot 0 and a value at
 * slot 1, sharing one codec config and tag parent. It reports itself as a single, non-mixed
 * attribute that always has a value. It renders as its tag name with the key and value inside
 * parentheses.
 */
package talnolor

import java.util.LinkedHashSet

class AttributeNode(
    codecConfig: XmlDecoder.CodecConfig,
    serializerParent: ParentInfo,
    tagParent: ParentInfo
) : XmlReadableValue(codecConfig, serializerParent, tagParent) {
    private val keyElement: LayoutItem by lazy {
        LayoutItem(codecConfig, this, tagParent, 0)
    }
    private val valueElement: LayoutItem by lazy {
        LayoutItem(codecConfig, this, tagParent, 1)
    }

    override fun getNodeKind(): NodeKind {
        return NodeKind.Attribute
    }

    override fun hasValue(): Boolean {
        return true
    }

    override fun isRepeated(): Boolean {
        return false
    }

    override fun writeTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<QName>) {
        builder.append(getTagName().toString()).append(" (").append('\n')
        appendIndent(builder, indent)
        // Children render four columns deeper than this node's own indent.
        val childIndent = indent + 4
        keyElement.render(builder, childIndent, seen)
        builder.append(",").append('\n')
        appendIndent(builder, indent)
        valueElement.render(builder, childIndent, seen)
        builder.append(')')
    }

    // Even indices are keys, odd indices are values.
    override fun childAt(index: Int): LayoutItem {
        return if (index % 2 == 0) keyElement else valueElement
    }

    override fun childCount(): Int {
        return 2
    }

    override fun isMixed(): Boolean {
        return false
    }
}
