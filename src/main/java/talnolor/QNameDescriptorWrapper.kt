/*
 * Wraps a delegate descriptor, forwarding every SerialDescriptor member to it while adding a
 * QName. annotations gets a WrapperMarker in front, and unwrap returns the wrapper itself.
 */
package talnolor

import javax.xml.namespace.QName
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal class QNameDescriptorWrapper(
    override val delegate: wmd,
    override val qName: QName
) : SerialDescriptor by delegate, SerialDescriptorLike {

    /**
     * The marker comes before all of the delegate's annotations. The getter builds a new list on
     * each access.
     */
    override val annotations: List<Annotation>
        get() = listOf<Annotation>(SerialDescriptorLike.WrapperMarker()) + delegate.annotations

    // A negative index refers to this descriptor itself
    override fun getElementDescriptor(index: Int): SerialDescriptor {
        if (index < 0) return this
        return delegate.getElementDescriptor(index)
    }

    override fun unwrap(): QNameDescriptorWrapper {
        return this
    }
}
