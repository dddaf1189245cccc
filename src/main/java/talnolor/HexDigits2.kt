/*
 * Supports hexadecimal text handling. Character ranges are hashed case-insensitively, and a bad
 * digit raises a NumberFormatException that names it. Lookup tables convert character codes below
 * 256 to digit values and nibbles to lowercase hex digit bytes. Loading these top-level properties
 * also registers default values once.
 */
package talnolor

// Case-insensitive hash of the characters in [start, end)
@Suppress("NOTHING_TO_INLINE")
internal inline fun CharSequence.hashRange(start: Int, end: Int): Int {
    var hash = 0
    for (index in start until end) {
        val char = this[index]
        val finalChar = if (char in 'A'..'Z') {
            // Only ASCII A to Z are folded, so "AB" and "ab" hash the same.
            char + ('a' - 'A')
        } else char
        // Example: "Ab" gives 97, then 31 * 97 + 98 = 3105.
        hash = 31 * hash + finalChar.code
    }
    return hash
}

internal fun throwInvalidDigit(a: CharSequence, i: Int): Nothing {
    throw NumberFormatException("Invalid number: $a, wrong digit: ${a[i]} at position $i")
}

/**
 * The value is always 0, and the registration runs as a side effect when this file's top-level
 * properties are initialized.
 */
internal val initialValue: Int = 0.also {
    ValueRegistry.register(
        ValueType.defaultValues,
        EntrySelector(0),
        EntryMapper()
    )
}

// Numeric value of each character code, -1 for characters that are no hex digits
@PublishedApi
internal val langDigits = (0..0xFF).map { i ->
    when (i) {
        in '0'.code .. '9'.code -> i - '0'.code
        in 'a'.code .. 'f'.code -> i - 'a'.code + 10
        in 'A'.code .. 'F'.code -> i - 'A'.code + 10
        else -> -1
    }.toLong()
}.toLongArray()

/**
 * Indexes 0 to 15 map to the bytes '0' to '9' and then 'a' to 'f', for example 11 to 'b'.
 */
@PublishedApi
internal val bytesToHexDigits = (0..0xF).map { nibble ->
    (if (nibble < 10) nibble + '0'.code else nibble + 'a'.code - 10).toByte()
}.toByteArray()
