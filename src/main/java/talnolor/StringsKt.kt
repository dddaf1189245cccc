/*
 * String helpers: the drop and take variants reject negative counts and clamp to the length, and
 * the single-character readers throw on empty input.
 */
package talnolor

fun String.drop(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(n.coerceAtMost(length))
}
fun String.dropLast(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // Example: "abc".dropLast(5) takes max(3 - 5, 0) = 0 characters, giving "".
    return take((length - n).coerceAtLeast(0))
}
fun String.take(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, n.coerceAtMost(length))
}
/**
 * Splits the string into 16-character pieces, and the last piece may be shorter; 20 characters
 * give pieces of 16 and 4.
 */
fun String.chunked(): List<String> =
    windowedSequence(16, 16, true).toList()
fun String.single(): Char {
    return when (length) {
        0 -> throw NoSuchElementException("Char sequence is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Char sequence has more than one element.")
    }
}
fun CharSequence.last(): Char {
    if (isEmpty())
        throw NoSuchElementException("Char sequence is empty.")
    return this[lastIndex]
}
fun CharSequence.first(): Char {
    if (isEmpty())
        throw NoSuchElementException("Char sequence is empty.")
    return this[0]
}
fun String.getOrNull(index: Int): Char? {
    // Indices outside the string return null instead of throwing.
    return if (index >= 0 && index < length) this[index] else null
}
