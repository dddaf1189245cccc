/*
 * Sets the text size on a semantics scope to the given size plus 12, so a size of 4 becomes 16f.
 */
package talnolor

class TextSizeSetter(private val size: Int) : UnaryFunction<SemanticsScope, Unit> {

    override operator fun invoke(semanticsScope: SemanticsScope) {
        setTextSize(semanticsScope, (size + 12).toFloat())
    }

}
