/*
 * Passes the given semantics scope to SemanticsHelper.applyState with the state value 0.
 */
package talnolor

object ClearAction : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(s: SemanticsScope) {
        SemanticsHelper.applyState(s, 0)
    }
}
