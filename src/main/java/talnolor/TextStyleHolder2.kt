/*
 * Value holder for a text style base type, which defaults to TextStyleBaseType(0); equality and
 * hash depend only on type.
 */
package talnolor

internal class TextStyleHolder2(val type: TextStyleBaseType = TextStyleBaseType(0)) {
    override fun equals(other: Any?): Boolean =
        this === other || other is TextStyleHolder2 && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "TextStyleBaseImpl(type=$type)"
}
