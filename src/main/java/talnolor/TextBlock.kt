/*
 * Sets the semantics label to the given text.
 */
package talnolor

class TextBlock(val text: String) : Function1<SemanticsScope, Unit> {
    override fun invoke(it: SemanticsScope) {
        SemanticsHelper.setLabel(it, text)
    }
}
