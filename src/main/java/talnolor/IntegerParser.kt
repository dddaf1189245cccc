/*
 * Parses a run of decimal digits and expands it relative to the year 2000 before passing it to the
 * setter.
 */
package talnolor

class IntegerParser<Receiver : Any>(
    private val setter: GetterOwner<Receiver, Int>, name: String,
) : ParserBase<Receiver>(2, name) {
    private val base: Int = IntegerBases.bases[2]

    /**
     * The parsed value is expanded using limit, which is 2000 rounded down to a multiple of base,
     * and remainder, which is the part of 2000 above that multiple.
     */
    private val remainder: Int = 2000 % this.base

    private val limit: Int = 2000 - remainder

    override fun radix(): Int? = 2

    override fun parse(
        receiver: Receiver, input: String, start: Int, end: Int
    ): ParseResult? {
        var result = 0
        for (i in start until end) {
            // Each character is taken as a decimal digit.
            result = 10 * result + (input[i] - '0')
        }
        // The parsed digits are expanded relative to the year 2000
        val value = if (result >= remainder) result + limit else result + limit + base
        val error = setter.set(receiver, value)
        return error?.let(ParseResult::Success)
    }
}
