/*
 * Semantics callback that passes its scope straight to SemanticsHelper.applyTo.
 */
package talnolor

class SemanticsLambda : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(semanticsScope: SemanticsScope) {
        SemanticsHelper.applyTo(semanticsScope)
    }
}
