package talnolor

/**
 * Holds no state, so every instance acts alike.
 */
class SemanticsLambda2 : UnaryFunction<SemanticsScope, Unit> {
    // Sets no semantics properties
    override fun invoke(semanticsScope: SemanticsScope) {
    }
}
