/*
 * Holds a default and an emphasis StyleEntry with value-based equals, hashCode and toString.
 * Emphasis defaults to the default argument, so passing only default gives two identical entries.
 */
package talnolor

class TextStyleBaseTypeTicketviewBigImpl(
    val default: StyleEntry = StyleEntry.DEFAULT,
    val emphasis: StyleEntry = default
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextStyleBaseTypeTicketviewBigImpl) {
            return false
        }
        if (default != other.default) {
            return false
        }
        if (emphasis != other.emphasis) {
            return false
        }
        return true
    }

    /**
     * Computes 31 × default hash + emphasis hash. For example, hashes 2 and 5 give 67.
     */
    override fun hashCode(): Int {
        val emphasisHash = emphasis.hashCode()
        return emphasisHash + (default.hashCode() * 31)
    }

    override fun toString(): String {
        return "TextStyleBaseTypeTicketviewBigImpl(default=" + default + ", emphasis=" + emphasis + ")"
    }
}
