package talnolor

data class TextStyleBody1(
    val default: StyleEntry= StyleEntry.Default,
    val emphasis: StyleEntry=StyleEntry.Default,
    val emphasisSubscript: StyleEntry=StyleEntry.Default
) {
    /**
     * Output keeps the implementation class name rather than this class's own name.
     */
    override fun toString(): String =
        "TextStyleBaseTypeBodyBody1Impl(default=$default, emphasis=$emphasis, emphasisSubscript=$emphasisSubscript)"
}
