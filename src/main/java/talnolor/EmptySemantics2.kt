package talnolor

/**
 * A fixed block for places that need semantics but should add none.
 */
class EmptySemantics2 : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        // Sets no semantics properties.
    }
}
