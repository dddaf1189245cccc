/*
 * Function object that advances a MatchResult to its next match, or null; NEXT_REFERENCE holds one
 * shared instance.
 */
package talnolor

private class NextMatchFunction : (MatchResult) -> MatchResult? {
    override fun invoke(value: MatchResult): MatchResult? {
        return value.next()
    }

    companion object {
        val NEXT_REFERENCE: (t: MatchResult) -> MatchResult? = NextMatchFunction()
    }
}
