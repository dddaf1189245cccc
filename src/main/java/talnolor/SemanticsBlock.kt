/*
 * Semantics block that applies its stored flags as a semantics action.
 */
package talnolor

class SemanticsBlock(private val flags: Int) :
    Function1<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        setSemanticsAction(scope, SemanticsFlagAction(flags, 0))
    }
}
