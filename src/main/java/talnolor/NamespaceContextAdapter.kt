/*
 * Exposes a NamespaceStack as an XmlNamespaceContext by forwarding each lookup to the stack, which
 * sees only the first count() declarations.
 */
package talnolor

import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.SimpleNamespaceContext

/**
 * An implementation of [XmlNamespaceContext] for the [NamespaceStack]
 */
internal class NamespaceContextAdapter(private val stack: NamespaceStack) : XmlNamespaceContext {

    override fun getNamespaceURI(prefix: String): String? = stack.lookupNamespaceUri(prefix)

    override fun getPrefix(namespaceURI: String): String? {
        return stack.lookupPrefix(namespaceURI)
    }

    override fun iterator(): Iterator<Namespace> = NamespaceIterator(stack)

    /**
     * Scans from the innermost declaration outward, keeping the indices PrefixMatcher accepts and
     * mapping each one to its prefix.
     */
    override fun getPrefixes(namespaceURI: String): Iterator<String> =
        (stack.count() - 1 downTo 0).asSequence()
            .filter(PrefixMatcher(stack, namespaceURI))
            .map(stack::getPrefix)
            .iterator()

    override fun asNamespace(): SimpleNamespaceContext {
        // Prefixes and URIs alternate in entries, so count() pairs fill count() * 2 slots.
        return SimpleNamespaceContext(stack.entries.copyOfRange(0, stack.count() * 2) as Array<String>)
    }
}
