/*
 * Wraps a fixed piece of text as a format structure. Formatting writes the text unchanged, and
 * parsing splits it into whitespace segments around a literal core. The parts are returned as a
 * ConstraintGroup with no further entries. Equality and hashing go by the text alone.
 */
package talnolor

/**
 * Representation of a plain-text format structure
 * @param string The piece of static text this structure formats
 */
internal class ConstantFormatStructure<T>(private val string: String) : FormatStructure<T> {

    override fun formatter(): TextAppender2<T> = ConstantTextAppender(string)

    override fun parse(): ConstraintGroup<T> {
        var token = string
        val tokenList = if (token.isEmpty()) {
            emptyList()
        } else {
            // Builds at most three tokens, in order: leading whitespace, literal, trailing
            // whitespace. For example, "  ab " gives Segment("  "), Literal("ab"), Segment(" ").
            buildList {
                // Leading whitespace
                if (CharPredicates.isWhitespace(token[0])) {
                    val leadingWhitespace = token.takeWhile { CharPredicates.isWhitespace(it) }
                    add(ConstraintSet(listOf(Segment(leadingWhitespace))))
                    token = token.substring(leadingWhitespace.length)
                }

                // Text that is all whitespace is empty after the leading cut, so it yields only
                // the one whitespace set.
                if (token.isNotEmpty()) {
                    // Trailing whitespace
                    if (CharPredicates.isWhitespace(token.last())) {
                        // Add literal, then trailing whitespace
                        val lastNonWhitespace = token.indexOfLast { !CharPredicates.isWhitespace(it) }
                        // After the leading cut the first character is not whitespace, so this
                        // index is at least 0 and the literal is never empty.
                        add(Literal(token.substring(0, lastNonWhitespace + 1)))

                        val lastNonWhitespaceInverted = token.indexOfLast { !CharPredicates.isWhitespace(it) }
                        add(ConstraintSet(listOf(Segment(token.substring(lastNonWhitespaceInverted + 1)))))
                    } else {
                        add(Literal(token))
                    }
                }
            }
        }

        return ConstraintGroup(tokenList, emptyList())
    }

    override fun equals(other: Any?): Boolean {
        return other is ConstantFormatStructure<*> && string == other.string
    }

    override fun hashCode(): Int {
        return string.hashCode()
    }

    override fun toString(): String {
        return "ConstantFormatStructure($string)"
    }
}
