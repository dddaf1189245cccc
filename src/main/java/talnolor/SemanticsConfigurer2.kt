/*
 * Sets a semantics action built from the stored index and 0 on each scope.
 */
package talnolor

class SemanticsConfigurer2(private val index: Int) : Function1<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        scope.setSemanticsAction(IndexedSemanticsAction(index, 0))
    }
}
