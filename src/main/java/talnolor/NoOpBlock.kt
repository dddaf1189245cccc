/*
 * Semantics block that leaves the scope it gets unchanged.
 */
package talnolor

internal object NoOpBlock : (SemanticsScope) -> Unit {
    override fun invoke(scope: SemanticsScope) = Unit
}
