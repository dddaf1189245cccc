/*
 * Describes a fraction digit field bounded by minimum and maximum digit counts; two patterns are
 * equal exactly when both counts match.
 */
package talnolor

class ZeroPaddingPattern(val minDigits: Int, val maxDigits: Int) :
    DigitFieldDirective<FieldValues>(FieldAccessors.fraction, minDigits, maxDigits, NO_EXTRA_ZEROS) {

    override fun equals(other: Any?): Boolean =
        other is ZeroPaddingPattern && minDigits == other.minDigits && maxDigits == other.maxDigits

    /**
     * For example, min 1 and max 9 give 1 * 31 + 9 = 40.
     */
    override fun hashCode(): Int = minDigits * 31 + maxDigits

    companion object {
        /**
         * Both lists hold nine entries; the constructor passes only NO_EXTRA_ZEROS to the parent.
         */
        @JvmField
        val NO_EXTRA_ZEROS: List<Int> = listOf(0, 0, 0, 0, 0, 0, 0, 0, 0)

        @JvmField
        val ZEROS_GROUPED_BY_THREE: List<Int> = listOf(2, 1, 0, 2, 1, 0, 2, 1, 0)
    }
}
