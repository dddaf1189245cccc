package talnolor

/**
 * Iterates over the items of a read-only node list.
 */
class NamedNodeMapIterator<L : DomNodeList, N : DomNode>(
    @JvmField val nodeList: L
) : Iterator<Any> {

    @JvmField
    var index: Int = 0

    override fun hasNext(): Boolean {
        // length is read again on every call.
        return index < nodeList.length
    }

    override fun next(): Any {
        // index advances before the null check, so a null item still uses up its position.
        val item = nodeList.item(index++)
            ?: throw NoSuchElementException("No item found in the iterator")
        return item
    }
}
