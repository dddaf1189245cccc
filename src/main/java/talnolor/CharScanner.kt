package talnolor

/**
 * A minimal scanner with one-character lookahead.
 *
 * [accept] only advances if the current character matches
 *
 * @property source the source string
 */
internal class CharScanner(val source: String) {

    /** The current index of the scanner */
    var position: Int = 0
        /**
         * Position only grows and never passes source.length, because every advance is guarded by
         * matchesAt.
         */
        private set

    /**
     * Advances the cursor of this scanner by one character if the current character matches to [predicate].
     *
     * @return Whether the scanner was advanced. Will be `false` if the current character does not match to [predicate]
     *   or if there are no more characters to match against.
     */
    fun accept(predicate: (Char) -> Boolean): Boolean = matchesAt(predicate).also { if (it) position++ }

    /** Repeatedly accepts characters as long as the given [predicate] matches. */
    fun skipWhile(predicate: (Char) -> Boolean) {
        // Checking before the do-while keeps position unchanged when the first character fails or
        // the input is empty.
        if (matchesAt(predicate)) {
            do {
                position++
            } while (matchesAt(predicate))
        }
    }

    /**
     * Tests whether the character at the current scanner position matches against [predicate].
     *
     * @return whether the character at the current scanner position matches against [predicate]
     */
    fun matchesAt(predicate: (Char) -> Boolean): Boolean =
        position < source.length && predicate(source[position])
}
