/*
 * Wraps a string so that instances compare, hash and print by that string alone.
 */
package talnolor

class OpaqueKey(
        val key: String
) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is OpaqueKey) return false

        if (key != other.key) return false

        return true
    }

    /**
     * The hash stays consistent with equals because both use only key.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "OpaqueKey(key=$key)"
    }
}
