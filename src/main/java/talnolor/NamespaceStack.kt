package talnolor

import javax.xml.XMLConstants
import nl.adaptivity.xmlutil.Namespace

/**
 * Holds the namespace stack. Every time the depth increases,
 * a new scopeStart needs to be pushed.
 *
 * @property namespaceContext a namespace context backed by this stack.
 */
@PublishedApi
internal class NamespaceStack : Iterable<Namespace> {

    /**
     * The adapter wraps this stack, so its lookups always see the current scopes.
     */
    val namespaceContext: NamespaceContextAdapter = NamespaceContextAdapter(this)

    /**
     * Prefix/URI pairs stored flat: namespace i sits at entries[2i] (prefix) and entries[2i + 1]
     * (URI).
     */
    var entries: Array<String?> = arrayOfNulls(10) // should be at least double scopeStarts[depth]

    /**
     * scopeStarts[d] is the number of namespaces visible at depth d, counting every outer scope,
     * so the scope at d occupies indices scopeStarts[d - 1] until scopeStarts[d].
     */
    var scopeStarts: IntArray = IntArray(20)

    var depth: Int = 0
        private set

    fun getPrefix(index: Int): String = entries[index * 2]!!
    fun getUri(index: Int): String = entries[index * 2 + 1]!!

    fun count(): Int = scopeStarts[depth]

    fun push() {
        // A new scope begins with the same count as its parent, which means it declares nothing
        // yet.
        ++depth
        if (depth >= scopeStarts.size) {
            scopeStarts = scopeStarts.copyOf(scopeStarts.size * 2)
        }
        scopeStarts[depth] = if (depth == 0) 0 else scopeStarts[depth - 1]
    }

    fun declare(prefix: String?, namespaceUri: String?) {
        // Duplicates are only skipped within the current scope, so an inner scope may redeclare an
        // outer binding.
        val sinceIndex = if (depth >= 1) {
            scopeStarts[depth - 1]
        } else {
            0
        }
        for (i in sinceIndex until scopeStarts[depth]) {
            if (getPrefix(i) == prefix && getUri(i) == namespaceUri) {
                return
            }
        }
        val offset = scopeStarts[depth] * 2
        // The array doubles, for example from size 10 to 20 when the sixth pair would be written
        // at offset 10.
        if (offset + 1 >= entries.size) {
            val arr = entries.copyOf(entries.size * 2)
            entries = arr
        }

        // Null values are stored as "", which keeps every slot below count() non-null.
        entries[offset] = prefix ?: ""
        entries[offset + 1] = namespaceUri ?: ""

        ++scopeStarts[depth]
    }

    /**
     * Pops the topmost namespace stack. Should only be called if both the namespace stack size
     * and the depth count are greater than 0.
     */
    fun pop() {
        val baseOffset = if (depth == 0) { 0 } else { scopeStarts[depth - 1] * 2 }
        val trimFrom = baseOffset / 2

        val trimTo = scopeStarts[depth] * 2 / 2

        for (i in trimFrom until trimTo) {
            entries[i * 2] = null
            entries[i * 2 + 1] = null
        }
        // The slot is zeroed so that no stale count remains above the new depth; push() rewrites
        // it anyway.
        scopeStarts[depth] = 0
        --depth
    }

    override fun iterator(): Iterator<Namespace> = NamespaceIterator(this)

    fun lookupNamespaceUri(prefix: String): String? {
        // Searches newest first, so the innermost declaration of a prefix shadows the outer ones.
        for (i in count() - 1 downTo 0) {
            if (prefix == getPrefix(i)) {
                return getUri(i)
            }
        }

        return when (prefix) {
            "" -> ""
            XMLConstants.XML_NS_PREFIX -> XMLConstants.XML_NS_URI
            XMLConstants.XMLNS_ATTRIBUTE -> XMLConstants.XMLNS_ATTRIBUTE_NS_URI
            else -> return null
        }
    }

    fun lookupPrefix(namespaceUri: String): String? {
        return when (namespaceUri) {
            XMLConstants.XML_NS_URI -> XMLConstants.XML_NS_PREFIX
            XMLConstants.XMLNS_ATTRIBUTE_NS_URI -> XMLConstants.XMLNS_ATTRIBUTE
            "" -> {
                // the empty prefix only applies when no default namespace has been declared
                if ((0 until count()).all { getPrefix(it).isNotEmpty() }) "" else null
            }
            else -> {
                // A URI's prefix is rejected if a newer entry rebinds that prefix: with a -> u1
                // outer and a -> u2 inner, looking up u1 yields null.
                loop@ for (idx in (0 until count()).reversed()) {
                    val uri = getUri(idx)
                    if (uri == namespaceUri) {
                        // We have found a candidate, check it does not get overridden
                        for (override in idx + 1 until count()) {
                            if (getPrefix(idx) == getPrefix(override)) {
                                continue@loop // It was overridden.
                            }
                        }
                        return getPrefix(idx)
                    }
                }
                null
            }
        }
    }
}
