/*
 * Composite key that pairs an Int with any value and is equal only when both parts are equal.
 */
package talnolor

class JoinedKey(val left: Int, val right: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        return left == other.left && right == other.right
    }

    /**
     * Enums hash by ordinal and a null right hashes to 0, so left=2 with ordinal 3 gives 65.
     */
    override fun hashCode(): Int = 31 * left.hashCode() + (if (right is Enum<*>) right.ordinal else right.hashCode())

    override fun toString(): String = "JoinedKey(left=$left, right=$right)"
}
