package talnolor

/**
 * Returns the namespace declared for [prefix] by an xmlns attribute of this element,
 * otherwise continues the lookup at the parent node.
 */
fun DomNode.lookupNamespaceUri(prefix: String): String? {
	if (this !is DomElement) {
		return null
	}
	val attributes = attributes_3
	val lookupAttributes = ArrayList<DomAttr>()
	val size = attributes.size()
	for (i in 0 until size) {
		val attr = attributes.item(i) as DomAttr
		// An empty prefix matches the default-namespace xmlns attribute; any other prefix matches
		// xmlns:prefix.
		if ((prefix == "" && attr.localName == "xmlns")
			|| (attr.prefix == "xmlns" && attr.localName == prefix)
		) {
			lookupAttributes.add(attr)
		}
	}
	// When the same prefix is declared more than once, the last declaration wins.
	lookupAttributes.lastOrNull()?.value?.let { return it }
	// The search continues at the parent node.
	return parentNode?.lookupNamespaceUri(prefix)
}

/**
 * Returns the prefix bound to [namespaceUri] that is not in [ignorePrefixes]; every prefix
 * seen on the way is added to [ignorePrefixes] so it is skipped further on.
 */
fun DomElement.findPrefixForUri(namespaceUri: String?, ignorePrefixes: LinkedHashSet<String>): String? {
	val attributes = attributes_3
	val size = attributes.size()
	for (i in 0 until size) {
		val attr = attributes.item(i) as DomAttr
		if (attr.prefix == "xmlns") {
			// A prefix already in ignorePrefixes is treated as shadowed and cannot be returned.
			if (attr.value == namespaceUri && !ignorePrefixes.contains(attr.localName)) {
				return attr.localName
			}
			val prefix = attr.localName ?: attr.name
			// Declarations that do not match are recorded so a deeper element cannot reuse a
			// prefix rebound here.
			ignorePrefixes.add(prefix)
		} else {
			val attrPrefix = attr.prefix
			if (attrPrefix.isNullOrBlank() && attr.localName == "xmlns") {
				if (attr.value == namespaceUri && !ignorePrefixes.contains("")) {
					// The empty string stands for the default namespace.
					return ""
				}
				ignorePrefixes.add("")
			}
		}
	}

	return (this.parentNode as? DomElement)?.findPrefixForUri(namespaceUri, ignorePrefixes)
}
