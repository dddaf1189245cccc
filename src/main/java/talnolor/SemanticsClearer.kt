package talnolor

/**
 * Empty semantics block, used with clearAndSetSemantics.
 */
class SemanticsClearer : (SemanticsScope) -> Unit {
    /**
     * Intentionally empty, so the cleared node gets no replacement semantics.
     */
    override fun invoke(p1: SemanticsScope) {
    }

}
