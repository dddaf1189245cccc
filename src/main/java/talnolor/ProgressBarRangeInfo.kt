/*
 * Value object holding a progress indicator's current value, its FloatRange and a step count;
 * equals, hashCode and toString all use these three fields.
 */
package talnolor

class ProgressBarRangeInfo(val current: Float, val range: FloatRange, val steps: Int) {

    init {
        // Only NaN is rejected; infinities pass.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        return current == other.current && range == other.range && steps == other.steps
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {

        /**
         * All zeros: value 0 in the empty range 0..0, with no steps.
         */
        val DEFAULT = ProgressBarRangeInfo(0f, FloatRange(0f, 0f), 0)
    }
}
