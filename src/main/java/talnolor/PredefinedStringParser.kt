/*
 * Parser step that accepts only one fixed string: its length is given to the base consumer.
 * consume compares the text between the two indices with it, returning null on a match and
 * UnexpectedString otherwise.
 */
package talnolor

class PredefinedStringParser<Receiver>(val expected: String) :
    FixedLengthConsumer<Receiver>(expected.length, "the predefined string $expected") {

    override fun consume(
        intermediate: Intermediate,
        input: String,
        intermediateIndex: Int,
        receiverIndex: Int
    ): ConsumeError? {
        val found = input.subSequence(intermediateIndex, receiverIndex).toString()
        return if (found == expected) {
            null
        } else {
            ConsumeError.UnexpectedString(expected)
        }
    }
    
}
