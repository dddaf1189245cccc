/*
 * Wraps a class descriptor so that it carries XML naming. Most queries pass straight to the
 * delegate. The QName comes from a wrapper built from the XML descriptor node and the given name.
 * The descriptor always reports itself as non-nullable and non-inline, and it adds a wrapper
 * annotation ahead of the delegate's own annotations.
 */
package talnolor

import javax.xml.namespace.QName

class XmlSerialDescriptor(
    @JvmField val delegate: SerialClassDescriptor,
    xmlDescriptor: XmlDescriptorNode,
    name: QName?
) : SerialDescriptor, SerialDescriptorLike {

    @JvmField val wrapper: QNameDescriptorWrapper = QNameDescriptorWrapper(xmlDescriptor, name)


    override fun isNullable(): Boolean {
        return false
    }

    override fun getKind(): SerialKind {
        return delegate.kind
    }

    override fun getElementsCount(): Int {
        return delegate.elementsCount
    }

    override fun getAnnotations(): List<Annotation> {
        return ListEndAccessor.plus(
            CollectionHelpers.listOf(SerialDescriptorLike.WrapperAnnotation()),
            delegate.annotations
        )
    }

    override fun getSerialName(): String {
        return delegate.serialName
    }

    override fun getQNameWrapper(): QNameDescriptorWrapper {
        return wrapper
    }

    override fun getQName(): QName? {
        return wrapper.name
    }

    override fun getElementIndex(name: String): Int {
        return delegate.getElementIndex(name)
    }

    override fun getElementDescriptor(i: Int): SerialDescriptor {
        // A negative index returns the wrapper descriptor instead of an element; for example, -1
        // yields wrapper. Any other index is looked up in the delegate's element list.
        if (i < 0) {
            return wrapper
        }
        return delegate.elementDescriptors[i]
    }

    override fun getElementAnnotations(i: Int): List<Annotation> {
        return delegate.elementAnnotations[i]
    }

    override fun getElementName(i: Int): String {
        return delegate.elementNames[i]
    }

    override fun isElementOptional(i: Int): Boolean {
        return delegate.elementOptionality[i]
    }

    override fun getDelegate(): SerialDescriptor {
        return delegate
    }



    override fun isInline(): Boolean {
        return false
    }


}
