/*
 * Represents a text block as a tree node carrying its text, spacing, line and letter spacing,
 * indent, spans and child nodes. Iterating a block yields its direct children in list order; spans
 * and deeper descendants are not visited. Equality and hashing both take all ten fields into
 * account.
 */
package talnolor

class TextBlock2(
    val text: String,
    val spacingStart: Float,
    val spacingTop: Float,
    val spacingEnd: Float,
    val spacingBottom: Float,
    val lineSpacing: Float,
    val letterSpacing: Float,
    val indent: Float,
    val spans: List<SpanNode>,
    val children: List<TreeNode>
) : TreeNode(), Iterable<TreeNode> {

    /**
     * The empty block has no text, spans or children, and zero spacing except a bottom spacing and
     * line spacing of 1.
     */
    constructor() : this(
        text = "",
        spacingStart = 0f,
        spacingTop = 0f,
        spacingEnd = 0f,
        spacingBottom = 1f,
        lineSpacing = 1f,
        letterSpacing = 0f,
        indent = 0f,
        spans = emptyList(),
        children = emptyList()
    )

    override fun iterator(): Iterator<TreeNode> {
        return ChildIterator(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is TextBlock2) return false
        // Every field must match; the span and child lists are compared element by element.
        if (text != other.text) return false
        if (spacingStart != other.spacingStart) return false
        if (spacingTop != other.spacingTop) return false
        if (spacingEnd != other.spacingEnd) return false
        if (spacingBottom != other.spacingBottom) return false
        if (lineSpacing != other.lineSpacing) return false
        if (letterSpacing != other.letterSpacing) return false
        if (indent != other.indent) return false
        if (spans != other.spans) return false
        if (children != other.children) return false
        return true
    }

    override fun hashCode(): Int {
        // The text hash times 31 is the seed; each float and then the spans are folded in
        // declaration order, and the children hash is added last without further multiplying.
        var result = text.hashCode() * 31
        result = FloatHashUtil.mix(result, spacingStart, 31)
        result = FloatHashUtil.mix(result, spacingTop, 31)
        result = FloatHashUtil.mix(result, spacingEnd, 31)
        result = FloatHashUtil.mix(result, spacingBottom, 31)
        result = FloatHashUtil.mix(result, lineSpacing, 31)
        result = FloatHashUtil.mix(result, letterSpacing, 31)
        result = FloatHashUtil.mix(result, indent, 31)
        result = HashUtil.mix(result, 31, spans)
        return children.hashCode() + result
    }

    private class ChildIterator(textBlock: TextBlock2) : Iterator<TreeNode> {
        /**
         * Delegates to the children list's iterator, so an empty block has no next element from
         * the start.
         */
        private val childIterator = textBlock.children.iterator()

        override fun hasNext(): Boolean = childIterator.hasNext()

        override fun next(): TreeNode = childIterator.next()
    }
}
