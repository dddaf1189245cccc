/*
 * Immutable holder of six style entries, default and emphasis, each plain, underlined and struck
 * through, all defaulting to StyleEntry.DEFAULT.
 */
package talnolor

data class TextStyleBaseTypeBodyBody4Impl(
    val default: StyleEntry = StyleEntry.DEFAULT,
    val defaultUnderline: StyleEntry = StyleEntry.DEFAULT,
    val defaultStrikethrough: StyleEntry = StyleEntry.DEFAULT,
    val emphasis: StyleEntry = StyleEntry.DEFAULT,
    val emphasisUnderline: StyleEntry = StyleEntry.DEFAULT,
    val emphasisStrikethrough: StyleEntry = StyleEntry.DEFAULT,
)
