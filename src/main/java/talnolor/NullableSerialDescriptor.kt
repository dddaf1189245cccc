/*
 * Wraps a serial descriptor as its nullable counterpart. Kind, element lookups, annotations and
 * inline status are forwarded to the wrapped descriptor. The name gains a trailing question mark
 * and isNullable is always true. Element names are fetched from ResultHelper once, at
 * construction, and served as keys.
 */
package talnolor

class NullableSerialDescriptor(private val original: SerialDescriptor) :
    SerialDescriptor,
    StringSetProvider {
    /**
     * Computed once, so a wrapped name "Foo" always reports "Foo?".
     */
    private val nullableName: String = original.serialName + "?"
    private val elementNames: Set<String> = ResultHelper.cachedSerialNames(original)

    override val serialName: String
        get() = nullableName

    override val kind: SerialKind
        get() = original.kind

    override val elementsCount: Int
        get() = original.elementsCount

    override val annotations: List<Annotation>
        get() = original.annotations

    override val isNullable: Boolean
        get() = true

    override val keys: Set<String>
        get() = elementNames

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.getElementDescriptor(index)

    override val isInline: Boolean
        get() = original.isInline

    override fun getElementName(index: Int): String =
        original.getElementName(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override fun toString(): String = "$original?"

    /**
     * Two wrappers are equal only when their wrapped descriptors are equal. hashCode depends on
     * the wrapped descriptor alone, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        return (this === other) ||
                other is NullableSerialDescriptor &&
                this.original == other.original
    }

    override fun hashCode(): Int = original.hashCode() * 31
}
