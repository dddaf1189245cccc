/*
 * Supplies one shared semantics callback that leaves the given scope untouched.
 */
package talnolor

object EmptyLambda : Function1<SemanticsScope, Unit> {
    override fun invoke(updateState: SemanticsScope) {
        // Do nothing
    }
}
