/*
 * Searches input from startIndex for any delimiter character; a negative result becomes null,
 * otherwise the index pairs with length 1.
 */
package talnolor

class CharDelimiterSearch(
    private val delimiters: CharArray,
) : (CharSequence, Int) -> Pair2<Int, Int>? {
    override operator fun invoke(
        input: CharSequence,
        startIndex: Int,
    ) = StringSplitter.findAnyOf(input, delimiters, startIndex, false).takeIf { it >= 0 }?.let {
        Pair2(it, 1)
    }
}
