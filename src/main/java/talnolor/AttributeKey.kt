package talnolor

/**
 * A named attribute key that carries type information.
 */
@Suppress("UNUSED")
class AttributeKey<T : Any>(val name: String, val type: TypeInfo) {

    init {
        // A blank name is rejected at construction, so every key has a usable name.
        require(name.isNotBlank()) { "Name can't be blank" }
    }

    /**
     * Check if two keys are the same.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is AttributeKey<*> && name == other.name && type == other.type)

    /**
     * Returns a hash code value consistent with [equals].
     */
    override fun hashCode(): Int = name.hashCode() * 31 + type.hashCode()

    /**
     * Returns a string representation of this attribute key.
     */
    override fun toString(): String = "AttributeKey: $name"
}
