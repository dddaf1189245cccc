package talnolor

/**
 * Semantics block that sets no properties.
 */
object EmptySemanticsBlock : Function1<SemanticsScope, Unit> {
    /**
     * Intentionally leaves the scope unchanged.
     */
    override fun invoke(scope: SemanticsScope) {
        return
    }
}
