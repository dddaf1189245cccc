/*
 * Shared semantics callback that sets a SemanticsScope's value to 0 through SemanticsHelper.
 */
package talnolor

object SingletonLambda : (SemanticsScope) -> Unit {
    override fun invoke(p0: SemanticsScope) {
        SemanticsHelper.setValue(p0, 0)
    }
}
