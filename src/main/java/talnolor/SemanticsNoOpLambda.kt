package talnolor

// No-op lambda for semantics properties.
class SemanticsNoOpLambda : Function1<SemanticsScope, Unit> {
    /**
     * Adds no semantics properties.
     */
    override fun invoke(scope: SemanticsScope) {
        // no work
    }
}
