/*
 * The constructor used fixes kind and what the three untyped fields hold. Each call casts the
 * argument and those fields to match that kind, so an argument of the wrong type fails with a cast
 * error.
 */
package talnolor

import talnolor.xuc

// Serves two callbacks: kind 0 resolves request header values, kind 1 forwards a toggle state.
class HeaderValueProvider : (Any?) -> Any? {
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(host: Host, item: Item, entry: Options.Entry) {
        kind = 1
        first = host
        second = item
        third = entry
    }

    constructor(content: xuc, headerExtractor: (String) -> String?, allHeadersExtractor: (String) -> List<String>?) {
        kind = 0
        first = content
        second = headerExtractor
        third = allHeadersExtractor
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> headerValue(arg as String)
            else -> applyToggle(first as Host, second as Item, third as Options.Entry, arg as Boolean)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun headerValue(header: String): String {
        val content = first as xuc
        // Content-Length and Content-Type come only from content and are empty when null.
        // User-Agent tries content, then the single-value extractor, then "ktor-client". Any other
        // name tries content, then the list extractor, and joins the values with semicolons, so
        // [a, b] gives "a;b" and no values gives an empty string.
        return when (header) {
            "Content-Length" -> content.a()?.toString() ?: ""
            "Content-Type" -> content.b()?.toString() ?: ""
            "User-Agent" -> content.c().a("User-Agent")
                ?: (second as (String) -> String?)("User-Agent")
                ?: "ktor-client"
            else -> (content.c().c(header)
                ?: (third as (String) -> List<String>?)(header)
                ?: emptyList<String>()).joinToString(";")
        }
    }
}
