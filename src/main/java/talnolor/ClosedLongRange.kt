package talnolor

/**
 * Represents a range of values (for example, from 1 to 10). Can be empty.
 */
class ClosedLongRange(start: Long, end: Long) : ClosedValueRange<Long>, Iterable<Long> {

    override val start: Long

    override val endInclusive: Long

    val step: Long = 1L

    init {
        /**
         * Creates a range from the specified [start] and [end] values.
         *
         * If the [end] value is less than the [start] value, the returned range is empty.
         */
        this.start = start
        // Because step is 1, both remainders are 0 and m is 0, so end is kept. For example, 1 to
        // 10 gives endInclusive 10.
        this.endInclusive =
            if (start < end) {
                // Align the end with the step
                val endMod = end % this.step
                val startMod = start % this.step
                val m = ((if (endMod < 0) endMod + this.step else endMod) -
                        (if (startMod < 0) startMod + this.step else startMod)) % this.step
                end - ((if (m < 0) m + this.step else m))
            } else {
                // When start >= end, end is used as is. If start > end, the range is empty.
                end
            }

    }

    /**
     * Returns `true` if this range is empty, that is, its end precedes its start.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * Checks whether the given element is contained in this range.
     */
    operator fun contains(value: Long): Boolean = start <= value && value <= endInclusive

    /**
     * All empty ranges are equal to each other, whatever their bounds.
     */
    override fun equals(other: Any?): Boolean =
            other is ClosedLongRange && (this.isEmpty() && other.isEmpty() ||
            this.start == other.start && this.endInclusive == other.endInclusive)

    /**
     * Every empty range hashes to -1, which stays consistent with equals.
     */
    override fun hashCode(): Int =
            if (isEmpty()) -1 else (31 * (start xor (start ushr 32)) + (endInclusive xor (endInclusive ushr 32))).toInt()

    override fun toString(): String = "$start..$endInclusive"

    override fun iterator(): Iterator<Long> {
        return LongRangeIterator(start, endInclusive, step)
    }
}
