package de.talnolor.utils

/**
 * Ranges are inclusive character indices into the string they were resolved with.
 */
data class StyleInstruction(
    val range: IntRange,
    val styles: List<TextStyle>
) {
    // Keeps the number of covered characters, but lets the range start at offset
    fun moveTo(offset: Int): StyleInstruction {
        // With range 2..4 and offset 7 the result is 7..9; an empty range stays empty.
        return this.copy(range = offset until range.count() + offset)
    }
}
