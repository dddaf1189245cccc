/*
 * Holds a Long read as an unsigned 64-bit value, ordering by unsigned magnitude while equality and
 * hashing use the raw bits.
 */
package talnolor

/**
 * An unsigned long 64-bit integer.
 */
public class UnsignedLong : Comparable<UnsignedLong> {
    public val value: Long

    public constructor(value: Long) {
        this.value = value
    }

    public override operator fun compareTo(other: UnsignedLong): Int {
        val otherValue = other.value

        // Flipping the sign bit maps unsigned order onto signed order, e.g. -1 becomes
        // Long.MAX_VALUE and 1 becomes Long.MIN_VALUE + 1, so -1 (all bits set) sorts above 1.
        return (this.value xor Long.MIN_VALUE).compareTo(otherValue xor Long.MIN_VALUE)
    }

    public override fun equals(other: Any?): Boolean {
        if (other is UnsignedLong) {
            if (this.value == other.value) {
                return true
            }
        }
        return false
    }

    public override fun hashCode(): Int = this.value.hashCode()

    public override fun toString(): String = UnsignedFormatter.format(10, this.value)

    public companion object
}
