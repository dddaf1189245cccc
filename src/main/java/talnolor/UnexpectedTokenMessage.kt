package talnolor

/**
 * Lazily builds the message for an unexpected token.
 *
 * @param [expected] Expected Token
 * @param [input] input string
 * @param [offset] start index of the unexpected range
 * @param [length] the length of the unexpected range
 */
internal class UnexpectedTokenMessage(
    private val expected: ExpectedToken<Any?>,
    private val input: String,
    private val offset: Int,
    private val length: Int) : NoArgFunction {

    /**
     * Runs only when invoked, so the substring is built only if the message is actually needed.
     */
    override fun invoke(): Any {
        // The end index is offset + length, so the range covers length characters; offset
        // 2 with length 3 takes indices 2 to 4.
        return "Expected ${expected.name} but got ${
            input.subSequence(offset, offset + length)
        }"
    }
}
