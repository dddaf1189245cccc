/*
 * Answers namespace queries against the document's d node. URI and prefix lookups delegate to that
 * node's own lookup methods and return null when the node is absent. Listing the prefixes for a
 * URI walks from that node up through its parents and collects each xmlns declaration whose value
 * equals the URI. A default declaration counts as the empty prefix.
 */
package talnolor

import javax.xml.namespace.NamespaceContext

internal class XmlNamespaceContext2(private val document: nl.adaptivity.xmlutil.a) : NamespaceContext {
    override fun getNamespaceURI(prefix: String): String? = document.d?.lookupNamespaceURI(prefix)

    override fun getPrefix(namespaceURI: String): String? = document.d?.lookupPrefix(namespaceURI)

    @DeprecatedApi
    override fun getPrefixes(namespaceURI: String): Iterator<String> {
        val map = BackedSet<String>()
        (document.d as DomElement?)?.let { queryNode ->
            collectPrefixes(queryNode, namespaceURI, map, ArrayList())
        }
        return CollectionUtils.toList(SetBuilders.build(map)).iterator()
    }

    companion object {
        @JvmStatic
        fun collectPrefixes(node: DomElement, namespaceURI: String, map: BackedSet<String>, seen: ArrayList<String>) {
            val attributes = node.attributes
            for (i in 0 until attributes.size()) {
                val attr = attributes.item(i) as DomAttr
                val p = when {
                    attr.prefix == "xmlns" -> attr.localName
                    attr.prefix.isNullOrEmpty() && attr.localName == "xmlns" -> ""
                    else -> null
                }
                when {
                    // A prefix counts only at its first, innermost declaration. For example, a
                    // child with xmlns:a="u1" under a parent with xmlns:a="u2" xmlns:b="u2" yields
                    // only b for "u2".
                    p in seen -> {}
                    p != null -> {
                        // mark the p as seen
                        seen += p
                        if (attr.value == namespaceURI) {
                            map.add(p)
                        }
                    }
                }
            }

            node.getParentElement()?.let { parent ->
                collectPrefixes(parent, namespaceURI, map, seen)
            }
        }
    }
}
