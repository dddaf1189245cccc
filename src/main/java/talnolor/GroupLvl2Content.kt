/*
 * Compose content lambda: folds the scope's change state into the flags, then renders through the
 * owning fragment unless nothing changed and skipping is allowed.
 */
package talnolor

class GroupLvl2Content(val owner: FareOverviewFragment) : TriFunction<uea , Composer , Int , Unit> {
    override fun invoke(scope: uea, composer: Composer, intValue: Int) {
        var i = intValue
        if ((intValue and 6) == 0) {
            i = intValue or if (composer.changed(scope)) 4 else 2
        }
        if ((i and 19) != 18 || !composer.skipping) {
            val i2 = i and 14
            this.owner.renderContent(scope, composer, i2)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
