/*
 * Renders a content section for the given scope whose body is a remembered FareOverviewBody built
 * from the model; when the scope is unchanged and the composer allows skipping, the whole call is
 * skipped.
 */
package talnolor

class ComposeContentLambda2(val model: FareOverviewFragment) : Function3<ContentScope, Composer, Int, Unit> {

    override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        var dirty = changed
        if (dirty and 0x6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (dirty and 0x13 == 0x12 && composer.skipping) composer.skipToGroupEnd()
        else ContentSection(
            scope,
            0L,
            rememberComposableLambda(1916875787, FareOverviewBody(model), composer),
            composer,
            dirty and 0xe or 0x180
        )
    }
}
