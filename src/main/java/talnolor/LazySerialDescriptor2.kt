/*
 * Serial descriptor that always reports ENUM kind and creates its element descriptors only when
 * one is first requested. Equality, hashing and the string form are derived from the serial name
 * and the element names.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class LazySerialDescriptor2(name: String, typeParametersSize: Int) : PluginGeneratedSerialDescriptor(
    serialName = name,
    generatedSerializer = null,
    elementsCount = typeParametersSize
) {
    private val _kind: SerialKind = SerialKind.ENUM
    override val kind: SerialKind
        get() {
            val _kind = this._kind

            return _kind
        }
    /**
     * DescriptorInitializer runs on the first access to the value, not during construction.
     */
    private val elementDescriptors = lazy(DescriptorInitializer(typeParametersSize, name, this))
    override fun getElementDescriptor(index: Int): SerialDescriptor {
        // An index outside the built array throws.
        return (elementDescriptors.value as Array<SerialDescriptor>)[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        val other = other as? SerialDescriptor ?: return false
        // Any descriptor whose kind is not ENUM is unequal, even if its name and elements match.
        if (other.kind !== SerialKind.ENUM) {
            return false
        }
        return serialName == other.serialName && elementNamesOf(this) == elementNamesOf(other)
    }

    override fun hashCode(): Int {
        // With no element names, the fold returns 1, so the hash is 31 * serialName.hashCode() +
        // 1.
        return 31 * serialName.hashCode() + elementNames.fold(1) { result, name -> 31 * result + name.hashCode() }
    }

    override fun toString(): String {
        // For example, the name "Color" with elements A and B gives "Color(A, B)".
        return elementNames.joinToString(
            separator = ", ",
            prefix = "$serialName(",
            postfix = ")"
        )
    }
}
