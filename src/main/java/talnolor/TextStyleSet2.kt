package talnolor

/**
 * All three entries default to StyleEntry.DEFAULT, so an empty constructor gives a uniform style
 * set.
 */
public data class TextStyleSet2(
    val default: StyleEntry = StyleEntry.DEFAULT,
    val emphasis: StyleEntry = StyleEntry.DEFAULT,
    val superscript: StyleEntry = StyleEntry.DEFAULT
) {

    /**
     * This text is what logs show; it does not name this class.
     */
    override fun toString(): String =
        "TextStyleBaseTypeBodyBody6Impl(default=$default, emphasis=$emphasis, superscript=$superscript)"
}
