/*
 * Closed set of node filters: an attribute filter keyed by a qualified name, plus two singletons
 * for tags and transparent nodes.
 */
package talnolor

import javax.xml.namespace.QName

sealed class NodeFilter {

    data class AttributeFilter(val name: QName) : NodeFilter() {
        override fun toString(): String = "ATTR(name=$name)"
    }

    object TagFilter : NodeFilter() {
        /**
         * Equality accepts any TagFilter instance, and the constant hash code keeps equal
         * instances hashing alike.
         */
        override fun equals(other: Any?): Boolean = this === other || other is TagFilter

        override fun hashCode(): Int = -125702792

        override fun toString(): String = "TAG"
    }

    object TransparentFilter : NodeFilter() {
        override fun equals(other: Any?): Boolean = this === other || other is TransparentFilter

        override fun hashCode(): Int = -618808016

        override fun toString(): String = "TRANSPARENT"
    }
    
}
