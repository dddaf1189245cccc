/*
 * Holds the bracket and comma characters already encoded as bytes in the given charset.
 */
package talnolor

import java.nio.charset.Charset

class ByteDelimiters(charset: Charset) {
    val openBracket = "[".toByteArray(charset)
    val closeBracket = "]".toByteArray(charset)
    val comma = ",".toByteArray(charset)
}
