/*
 * Function that passes each semantics scope to SemanticsHelper.initialize.
 */
package talnolor

private class SemanticsInitializer3 : UnaryFunction<SemanticsScope, Unit> {
    override fun invoke(scope: SemanticsScope) {
        SemanticsHelper.initialize(scope)
    }
}
