/*
 * Gives XML attribute collections default Collection behaviour: membership is a linear scan of the
 * iteration sequence, containsAll tests each element, and the DOM getLength and isEmpty both come
 * from size.
 */
package talnolor

import org.w3c.dom.NamedNodeMap

interface AttributeCollection : NamedNodeMap, Iterable<XmlAttribute>, Collection<XmlAttribute> {
    override fun contains(element: XmlAttribute): Boolean {
        return asSequence().contains(element)
    }

    override fun containsAll(elements: Collection<XmlAttribute>): Boolean {
        return elements.all { contains(it) }
    }

    @SerializerAnnotation
    override fun getLength(): Int {
        return size
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }
}
