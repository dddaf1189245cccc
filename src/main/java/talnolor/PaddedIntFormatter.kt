package talnolor

/**
 * Representation of a section of a formatter for an [Int] property that is padded with zeroes to a
 * minimum number of digits.
 * @param number The function to query the property from the formatted value
 */
internal class PaddedIntFormatter<in T>(
    private val number: IntFieldGetter,
    private val minDigits: Int
) : TextAppender2<T> {

    /**
     * Nine digits is the cap, as any Int longer than nine digits needs no zero padding to reach
     * the minimum.
     */
    init {
        require(minDigits >= 0) { "The minimum number of digits ($minDigits) is negative" }
        require(minDigits <= 9) { "The minimum number of digits ($minDigits) exceeds the length of an Int" }
    }

    override fun appendTo(intermediate: Intermediate, builder: StringBuilder, flag: Boolean) {
        val value = (number(intermediate) as Number).toInt()
        val s = value.toString()
        // A count of zero or less appends nothing, e.g. 7 with minDigits 3 gives "007", 12345
        // gives "12345".
        repeat(minDigits - s.length) { builder.append('0') } // Append zeroes
        builder.append(s)
    }
}
