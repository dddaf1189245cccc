/*
 * Yields the stack's declarations from index 0 upward, each as a Namespace.
 */
package talnolor

import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.XmlEvent

internal class NamespaceIterator(val stack: NamespaceStack) : Iterator<Namespace> {
    var index = 0

    /**
     * The bound is read again on every call.
     */
    override fun hasNext(): Boolean = index < stack.scopeStarts[stack.depth]

    override fun next(): Namespace {
        val prefix = stack.getPrefix(index)
        val namespaceUri = stack.getUri(index)
        val result = XmlEvent.NamespaceImpl(prefix, namespaceUri)
        ++index
        return result
    }
}
