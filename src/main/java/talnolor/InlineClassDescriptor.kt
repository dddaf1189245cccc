/*
 * Reports itself as inline and counts another InlineClassDescriptor as equal when its serial name,
 * inline flag, type parameters and element count match. Each element's type name and classifier
 * must also match. hashCode only scales the base hash by 31.
 */
package talnolor

class InlineClassDescriptor(name: String, generatedSerializer: UnsupportedSerializer) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {
    @JvmField
    val inlineFlag = true

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InlineClassDescriptor || super.serialName != other.typeName() || !other.inlineFlag || !super.typeParameters.value.contentEquals(other.typeParameters.value)) {
            return false
        }

        val otherDescriptor = other as TypeDescriptor
        if (super.elementsCount != otherDescriptor.getArgumentCount()) {
            return false
        }

        // Walks both argument lists by the same index and returns false at the first mismatch;
        // with zero elements it returns true at once.
        var idx = 0
        while (true) {
            if (idx >= super.elementsCount) {
                return true
            }
            if (super.getArgument(idx).typeName() != otherDescriptor.getArgument(idx).typeName() || super.getArgument(idx).getClassifier() != otherDescriptor.getArgument(idx).getClassifier()) {
                return false
            }
            idx++
        }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }

    override fun isInline(): Boolean {
        return inlineFlag
    }
}
