/*
 * Top-level helpers for XML serialization that format output, choose how a value is written and
 * strip XML-specific wrappers from descriptors; none of them keep state.
 */
package talnolor

import de.talnolor.utils.Text

import androidx.compose.ui.node.NodeKind

import javax.xml.namespace.QName
import kotlinx.serialization.descriptors.SerialDescriptor
import nl.adaptivity.xmlutil.f.f_2

public val EMPTY_QNAME: f_2 = f_2("", "")

/**
 * Writes one space per unit, so 3 gives three spaces; zero or a negative indent writes nothing.
 */
public fun Appendable.appendIndent(indent: Int) {
    for (repeat in 0 until indent) {
        this@appendIndent.append(' ')
    }

}

/**
 * Checks run in order, so primitive beats inline and inline beats annotated; with none set and
 * annotated null the result is null.
 */
public val NodeKindFlags.toKind: NodeKind?
    get() {
        if (this.primitive == true) {
            return NodeKind.Text
        }
        if (this.isInline) {
            return NodeKind.Attribute
        }
        if (this.annotated == true) {
            return NodeKind.Element
        }
        if (this.annotated == false) {
            return NodeKind.Attribute
        }
        return null
    }

/**
 * An XmlDescriptor yields its inner descriptor; any other descriptor is returned unchanged unless
 * it is nullable and its first annotation is a RuntimeMarker.
 */
public fun unwrapXmlDescriptor(descriptor: SerialDescriptor): SerialDescriptor {
    if (descriptor is XmlDescriptor) {
        return descriptor.innerDescriptor()
    }
    if (descriptor.isNullable) {
        val annotations = descriptor.annotations
        if ((annotations.isNotEmpty()) && (annotations[0] is RuntimeMarker)) {
            // Element descriptor at index -1, made nullable if it is not already
            return descriptor.getElementDescriptor(-1).let {
                if (it.isNullable) {
                    return@let it
                } else {
                    NullableSerialDescriptor(it)
                }

            }
        }
    }
    return descriptor
}

/**
 * Keeps the name's namespace and local part and only clears the prefix.
 */
public fun QName.withEmptyPrefix(): QName {
    return XmlNames.withPrefix(this, "")
}
