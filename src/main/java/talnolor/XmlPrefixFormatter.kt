/*
 * Renders an XML namespace as "prefix -> URI" text.
 */
package talnolor

import nl.adaptivity.xmlutil.Namespace

object XmlPrefixFormatter :UnaryFunction<Namespace, String> {
    override fun invoke(namespace:Namespace) = "${namespace.prefix} -> ${namespace.namespaceURI}"
}
