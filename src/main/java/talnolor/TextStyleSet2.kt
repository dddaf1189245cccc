package talnolor

/**
 * All three entries default to StyleEntry.Default, so an empty constructor gives a uniform style
 * set.
 */
public data class TextStyleSet2(
    val default: StyleEntry = StyleEntry.Default,
    val emphasis: StyleEntry = StyleEntry.Default,
    val superscript: StyleEntry = StyleEntry.Default
) {

    /**
     * This text is what logs show; it does not name this class.
     */
    override fun toString(): String =
        "TextStyleBaseTypeBodyBody6Impl(default=$default, emphasis=$emphasis, superscript=$superscript)"
}
