package talnolor

/**
 * Turns the character references of HTML text (&amp;amp;, &amp;#8364;, &amp;#x20AC; …) back into
 * their characters; markup and unknown references stay as they are.
 */
object HtmlDecoder {
    private val reference = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")

    private val named = mapOf(
        "amp" to "&",
        "lt" to "<",
        "gt" to ">",
        "quot" to "\"",
        "apos" to "'",
        "nbsp" to "\u00A0",
    )

    @JvmStatic
    fun eliminateHTMLEncoding(text: String): String = reference.replace(text) { match ->
        val name = match.groupValues[1]
        val codePoint = when {
            name.startsWith("#x") || name.startsWith("#X") -> name.substring(2).toIntOrNull(16)
            name.startsWith("#") -> name.substring(1).toIntOrNull()
            else -> null
        }
        when {
            codePoint != null && Character.isValidCodePoint(codePoint) -> String(Character.toChars(codePoint))
            codePoint == null -> named[name] ?: match.value
            else -> match.value
        }
    }
}
