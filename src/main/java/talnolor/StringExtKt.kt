package talnolor

/**
 * Wraps this string in a [CaseInsensitiveString].
 */
fun String.asWrapper(): CaseInsensitiveString =
    CaseInsensitiveString(this)

/**
 * Does a lower case operation only for ascii chars. For all chars
 * x > 127, use the standard [Char.lowercaseChar]
 */
fun String.toLowerAscii(): String {
    val length = this.length
    var i: Int = 0
    // Scans for the first char that needs changing. If there is none, this is returned without
    // copying.
    while (i < length) {
        val c = this[i]
        when {
            c !in 'A'..'Z' -> { when {
                // ASCII chars and chars that are already lower case are skipped.
                c < 0x80.toChar() -> i++
                c.lowercaseChar() == c -> i++
                else -> break
            }}
            else -> break
        }
    }
    
    if (i == length)
        return this
    
    val result = StringBuilder(length)
    result.append(this, 0, i)
    
    val strLen: Int = this.length - 1
    while (i <= strLen) {
        val c = this[i]
        when {
            c in 'A'..'Z' -> {
                // Shifts A-Z by 32, e.g. 'C' (67) becomes 'c' (99).
                val char = (c - ('A' - 'a'))
                result.append(char)
            }
            c < 0x80.toChar() -> result.append(c)
            else -> result.append(c.lowercaseChar())
         }
        i++
    }
    return result.toString()
}
