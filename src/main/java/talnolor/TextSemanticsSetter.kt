/*
 * Callable that writes a fixed text into a semantics scope through SemanticsHelper.setText.
 */
package talnolor

class TextSemanticsSetter(val text: String) : (SemanticsScope) -> Unit {
    override fun invoke(it: SemanticsScope) {
        SemanticsHelper.setText(it, text)
    }

}
