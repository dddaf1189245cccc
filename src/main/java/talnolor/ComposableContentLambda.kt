/*
 * Adds to the change mask whether the scope changed, skips to the group end when the masked bits
 * equal 18 and the composer can skip, else renders ScopeContent for the scope.
 */
package talnolor

object ComposableContentLambda : (ScopeUpdateScope, Composer, Int) -> Unit {
    override fun invoke(scopeUpdateScope: ScopeUpdateScope, composer: Composer, i: Int) {
        var changed = i
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scopeUpdateScope)) 4 else 2
        }
        if ((changed and 0x13) == 18 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            ScopeContent.render(scopeUpdateScope, null, null, 0L, 0L, 0L, 0L, 0L, composer, changed and 0xe)
        }
    }

}
