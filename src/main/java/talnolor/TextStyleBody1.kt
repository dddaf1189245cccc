/*
 * Value holder for three body text style entries, each defaulting to StyleEntry.DEFAULT.
 */
package talnolor

data class TextStyleBody1(
    val default: StyleEntry= StyleEntry.DEFAULT,
    val emphasis: StyleEntry=StyleEntry.DEFAULT,
    val emphasisSubscript: StyleEntry=StyleEntry.DEFAULT
) {
    /**
     * The printed label differs from the class name; equals, hashCode and copy stay generated.
     */
    override fun toString(): String =
        "TextStyleBaseTypeBodyBody1Impl(default=$default, emphasis=$emphasis, emphasisSubscript=$emphasisSubscript)"
}
