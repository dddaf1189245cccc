/*
 * Combines a JAXP namespace context with iteration over Namespace entries; asNamespace passes this
 * context to d.
 */
package talnolor

import javax.xml.namespace.NamespaceContext
import nl.adaptivity.xmlutil.Namespace
import nl.adaptivity.xmlutil.d

interface XmlNamespaceContext: NamespaceContext, Iterable<Namespace> {
    fun asNamespace(): d {
        return d(this)
    }
}
