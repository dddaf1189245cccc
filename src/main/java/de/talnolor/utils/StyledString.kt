/*
 * Holds a resolved string with the style instructions whose ranges index into it.
 */
package de.talnolor.utils

data class StyledString(
    val string: String,
    val instructions: List<StyleInstruction>
)
