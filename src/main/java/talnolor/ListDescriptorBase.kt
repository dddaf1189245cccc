/*
 * Describes list-like structures for kotlinx.serialization: the kind is LIST, each element is
 * named by its decimal index, and every index shares one element descriptor; subclasses supply
 * serialName, which equality and hashing combine with that descriptor.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

internal abstract class ListDescriptorBase(val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    /**
     * Reports one element, yet any non-negative index is accepted below, since all positions share
     * elementDescriptor.
     */
    override val elementsCount: Int get() = 1

    override val kind: SerialKind get() = StructureKind.LIST

    override fun getElementName(index: Int): String = index.toString()

    /**
     * Inverse of getElementName: "3" gives 3, while a non-numeric name throws.
     */
    override fun getElementIndex(name: String): Int = name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return elementDescriptor
    }

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    /**
     * Same element descriptor under another serialName compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ListDescriptorBase) return false

        return elementDescriptor == other.elementDescriptor && serialName == other.serialName
    }

    override fun hashCode(): Int {
        return elementDescriptor.hashCode() * 31 + serialName.hashCode()
    }

    override fun toString(): String = "$serialName($elementDescriptor)"
}
