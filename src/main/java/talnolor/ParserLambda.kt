/*
 * Builder step that appends the literal 'T' to a date-time format.
 */
package talnolor

object ParserLambda : (FormatBuilder.DateTimeBuilder) -> Unit {
    override fun invoke(p1: FormatBuilder.DateTimeBuilder) {
        CharParser.appendChar(p1, 'T')
    }
}
