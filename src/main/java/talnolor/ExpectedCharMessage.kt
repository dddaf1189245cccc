/*
 * Lazily builds a parse error from the parser's expectation and the actual character.
 */
package talnolor

class ExpectedCharMessage(
    private val parser: SignParser<*>,
    private val actual: Char
) : (() -> String) {
    override fun invoke(): String = "Expected ${parser.expectation} but got $actual"
}
