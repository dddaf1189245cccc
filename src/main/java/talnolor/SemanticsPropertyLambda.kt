/*
 * Sets its stored label on whatever semantics scope it is invoked with.
 */
package talnolor

class SemanticsPropertyLambda(val label: String) : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(`$this$semantics`: SemanticsScope) {
        `$this$semantics`.setLabel(label)
    }
}
