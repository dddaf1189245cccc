/*
 * Wraps a string so that equality, hashing and toString follow the value alone; two wrappers of
 * equal strings are equal.
 */
package talnolor

/**
 * Wrapper class for a string value.
 */
class StringValue(val value: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
