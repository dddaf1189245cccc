/*
 * A semantics receiver function that does nothing with its scope.
 */
package talnolor

class EmptySemanticsAction : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(receiver: SemanticsScope) {
    }
}
