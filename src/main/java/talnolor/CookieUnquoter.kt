/*
 * Maps a name/value pair to a copy whose value has its surrounding double quotes removed, and
 * returns the pair unchanged unless the value is quoted at both ends.
 */
package talnolor

class CookieUnquoter : UnaryFunction {
    override fun invoke(o: Any?): Any? {
        // A non-Pair2 input, or a second element that is not a String, makes the casts throw.
        val cookie = o as Pair2<*, *>
        return if (StringUtils4.startsWith(cookie.second as String, "\"", false) &&
            StringUtils4.endsWith(cookie.second as String, "\"", false)
        ) {
            Pair2(cookie.first, StringUtils3.removeSurroundingQuotes(cookie.second as String))
        } else {
            cookie
        }
    }
}
