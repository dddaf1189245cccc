/*
 * Passes a semantics scope straight to SemanticsHelper.applySemantics.
 */
package talnolor

class SemanticsBlock3 : (SemanticsScope) -> Unit {
    override fun invoke(semantics: SemanticsScope) {
        SemanticsHelper.applySemantics(semantics)
    }
}
