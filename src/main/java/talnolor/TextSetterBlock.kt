/*
 * Semantics block that sets its fixed text on each scope through SemanticsHelper.
 */
package talnolor

internal class TextSetterBlock(val text: String) : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) = SemanticsHelper.setText(scope, text)
}
