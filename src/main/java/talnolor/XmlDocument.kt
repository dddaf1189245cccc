/*
 * DOM-style document interface whose factory methods return wrapper types. Only
 * createQualifiedElement has a body, and it maps a QName onto createElementNS.
 */
package talnolor

import javax.xml.namespace.QName

interface XmlDocument : DomNode {
    override val documentElement: ElementNode;
    override val implementation: ImplementationWrapper;

    fun createAttribute(name: String): AttributeWrapper;
    fun createCDATASection(data: String): CDATASectionWrapper;
    fun createComment(data: String): CommentWrapper;

    /**
     * An empty prefix gives the bare local name, so {ns}item becomes "item". The prefix "p" gives
     * "p:item" instead, and both results use the QName's namespace URI.
     */
    fun createQualifiedElement(qName: QName): ElementNode =
        if (qName.prefix.isEmpty())
            createElementNS(qName.namespaceURI, qName.localPart)
        else
            createElementNS(qName.namespaceURI, "${qName.prefix}:${qName.localPart}")

    fun createElement(name: String): ElementWrapper;
    fun createElementNS(namespace: String, localName: String): ElementWrapper;

    fun createDocumentFragment(): DocumentFragmentWrapper;
    fun createProcessingInstruction(target: String): ProcessingInstructionWrapper;

    fun importNode(node: DomNode): ExtendedNode;

    fun createAttributeNS(namespace: String, qName: String): AttributeNSWrapper;

}
