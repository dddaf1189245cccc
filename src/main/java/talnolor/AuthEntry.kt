/*
 * Holds a string key and value pair that is compared by value: equals and hashCode both use the
 * key and the value, and toString prints both of them.
 */
package talnolor

class AuthEntry(
    val key: (String),
    val value: (String)
) {

    override fun equals(p1: Any?): Boolean {
        if (this === p1) {
            return true
        } else {
            if (p1 is AuthEntry) {
                val authEntry = p1
                if (key != authEntry.key || value != authEntry.value) {
                    return false
                } else {
                    return true
                }
            } else {
                return false
            }
        }
    }

    /**
     * The key's hash is multiplied by 31 and the value's hash is added, so any two pairs that are
     * equal under equals get the same hash.
     */
    override fun hashCode(): Int =
        key.hashCode() * 31 + value.hashCode()

    override fun toString(): (String) =
        StringBuilder("AuthHeader(key=").append(key).append(", value=").append(value).append(")").toString()
}
