/*
 * Sets one semantics property to Unit on the scope it receives.
 */
package talnolor

object InvisibleSemantics : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope) {
        semantics.set(SemanticsProperties.v, Unit)
    }
}
