/*
 * Pairs an optional span style and paragraph style and compares instances by the values of both
 * fields.
 */
package talnolor

class PlatformTextStyle(
    val spanStyle: ydd?,
    val paragraphStyle: vdd?
) {
    /**
     * The no-argument form leaves spanStyle null and builds a vdd from 0.
     */
    constructor() : this(null, vdd(0))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }

    /**
     * Null fields hash as 0, which keeps hashCode consistent with equals comparing both fields.
     */
    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
