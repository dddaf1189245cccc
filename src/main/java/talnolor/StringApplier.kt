/*
 * Semantics block that sets role 0 on the scope and then the given description.
 */
package talnolor

class StringApplier(val value: String) : Function1<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.setRole(scope, 0)
        SemanticsHelper.setDescription(scope, value)
    }
}
