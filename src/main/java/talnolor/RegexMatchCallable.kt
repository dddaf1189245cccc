/*
 * Defers a regex search: each call makes a new Matcher over input and passes it, with 0 and input,
 * to RegexMatches.find.
 */
package talnolor

import java.util.regex.Matcher

class RegexMatchCallable(
    private val regex: CompiledRegex,
    private val input: String
) : () -> Any? {
    override fun invoke(): Any? {
        val m: Matcher = regex.nativePattern.matcher(input)
        return RegexMatches.find(m, 0, input)
    }
}
