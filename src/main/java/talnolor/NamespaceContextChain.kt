/*
 * Resolves XML namespace prefixes through a chain of scopes. Each instance keeps its own bindings
 * in a SimpleNamespaceContext and asks its parent when a prefix or URI is not bound locally, so
 * inner scopes shadow outer ones.
 */
package talnolor

import javax.xml.XMLConstants
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.SimpleNamespaceContext

class NamespaceContextChain(
    private val parent: NamespaceContextChain?,
    prefixes: Array<String>,
    namespaces: Array<String>
) : XmlNamespaceContext {
    /**
     * Interleaves the parallel arrays into prefix, URI order; for example, [a, b] with [u1, u2]
     * becomes [a, u1, b, u2]. The namespaces array needs at least as many entries as prefixes.
     */
    private val namespaceContext = SimpleNamespaceContext(prefixes
        .flatMapIndexed { i, prefix -> listOf(prefix, namespaces[i]) }
        .toTypedArray())

    override fun getNamespaceURI(prefix: String): String? {
        return namespaceContext.getNamespaceURI(prefix).let {
            // A local miss shows up as NULL_NS_URI, so the parent is asked next. The root of the
            // chain returns NULL_NS_URI.
            if (it == XMLConstants.NULL_NS_URI) {
                parent?.getNamespaceURI(prefix) ?: XMLConstants.NULL_NS_URI
            } else {
                it
            }
        }
    }

    override fun getPrefix(namespaceURI: String): String {
        return namespaceContext.getPrefix(namespaceURI)
            ?: parent?.getPrefix(namespaceURI) ?: XMLConstants.DEFAULT_NS_PREFIX
    }

    override fun getPrefixes(namespaceURI: String): Iterator<String> {
        val parent = parent ?: return namespaceContext.getPrefixes(namespaceURI)
        val result = HashSet<String>()
        namespaceContext.getPrefixes(namespaceURI).forEach { result.add(it) }
        // Parent prefixes are only taken over where they are not bound here
        parent.getPrefixes(namespaceURI)
            .asSequence()
            .filter { namespaceContext.getNamespaceURI(it) == XMLConstants.NULL_NS_URI }
            .forEach { result.add(it) }
        // The set removes duplicates, so the iteration order is not defined.
        return result.iterator()
    }

    override fun iterator(): Iterator<Namespace> {
        val parent = parent
        if (parent != null && parent.iterator().hasNext()) {
            if (namespaceContext.size == 0) return parent.iterator()
            // Parent bindings come before local ones, and a prefix bound in both scopes appears
            // twice.
            return sequenceOf(parent.iterator().asSequence(), namespaceContext.iterator().asSequence())
                .flatten()
                .iterator()
        }
        return namespaceContext.iterator()
    }
}
