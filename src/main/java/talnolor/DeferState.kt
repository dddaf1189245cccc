/*
 * Immutable value pairing a count with a defer flag, equal and hashed by both fields and printed
 * as the count then the flag; None marks the empty state with count -1.
 */
package talnolor

class DeferState(
        @JvmField
        val count: Int,
        @JvmField
        val defer: Boolean
) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is DeferState && count == other.count && defer == other.defer
    }

    override fun hashCode(): Int {
        return (31 + count) * 31 + defer.hashCode()
    }

    override fun toString(): String {
        return String.format(null, "%d defer:%b", count, defer)
    }

    companion object {

        @JvmField
        val None = DeferState(-1, false)
    }
}
