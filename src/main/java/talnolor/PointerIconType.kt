/*
 * Wraps a pointer icon type number with value equality: two instances are equal exactly when their
 * type numbers match, and the hash code is the type itself.
 */
package talnolor

class PointerIconType(@JvmField val type: Int) : PointerIconSpec {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return if (other !is PointerIconType) false else type == other.type
    }

    override fun hashCode() = type
    override fun toString() = "AndroidPointerIcon(type=$type)"

}
