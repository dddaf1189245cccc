/*
 * A singleton SemanticsScope block that does nothing when invoked.
 */
package talnolor

object NoOpLambda2 : Function1<SemanticsScope, Unit> {
    override fun invoke(p1: SemanticsScope) {
    }
}
