package talnolor

/**
 * Consumes an optional sign, either '-' or '+', and tells [isNegativeSetter]
 * whether the sign was negative. Any other character yields a [ParseFailure].
 */
class SignParser<Output>(
    val isNegativeSetter: SignSetter,
    val whatThisExpects: String
) : ConstraintTerm<Output> {

    /**
     * Returns either the offset after the sign or a ParseFailure.
     */
    override fun parse(
        parseTreeOutput: ParseStorage,
        input: String,
        rangeOffset: Int
    ): Any {

        // even if there's no sign, this is still permitted e.g. optional +/-
        if (rangeOffset >= input.length) {
            // Nothing is consumed here and the setter is not called, so the output keeps whatever
            // sign it already had.
            return rangeOffset
        }

        // we will check if the char at the current range offset is one of the sign chars and set negative
        // mode according to that
        val char = input[rangeOffset]
        val setter = isNegativeSetter
        if (char == '-') {
            setter.invoke(parseTreeOutput, true)
            return rangeOffset + 1
        }
        if (char == '+') {
            setter.invoke(parseTreeOutput, false)
            return rangeOffset + 1
        }
        val message = ExpectedCharMessage(this, char)
        // The failure points at the offending character, and nothing is consumed.
        return ParseFailure(rangeOffset, message)
    }

    override fun toString() =
        whatThisExpects
}
