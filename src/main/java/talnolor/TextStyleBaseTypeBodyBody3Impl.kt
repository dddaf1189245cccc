/*
 * Holds eight style entries, covering plain, underline, strikethrough, superscript, subscript and
 * emphasis variants. Each one defaults to StyleEntry.Companion.DEFAULT, and instances compare by
 * value.
 */
package talnolor

data class TextStyleBaseTypeBodyBody3Impl(
    val default: StyleEntry = StyleEntry.Companion.DEFAULT,
    val defaultUnderline: StyleEntry = StyleEntry.Companion.DEFAULT,
    val defaultStrikethrough: StyleEntry = StyleEntry.Companion.DEFAULT,
    val superscript: StyleEntry = StyleEntry.Companion.DEFAULT,
    val subscript: StyleEntry = StyleEntry.Companion.DEFAULT,
    val emphasis: StyleEntry = StyleEntry.Companion.DEFAULT,
    val emphasisUnderline: StyleEntry = StyleEntry.Companion.DEFAULT,
    val emphasisStrikethrough: StyleEntry = StyleEntry.Companion.DEFAULT
)
