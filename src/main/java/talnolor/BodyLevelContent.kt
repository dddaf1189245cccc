/*
 * Renders a SurfaceCard in the given box scope, passing it a remembered BodyLevelLambda for the
 * captured level, unless the composer lets the whole body be skipped.
 */
package talnolor

class BodyLevelContent(private val level: Int) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, intValue: Int) {
        var changed = intValue
        // If the caller left the scope's change bits unset, the composer is asked and 4 (changed)
        // or 2 (unchanged) is recorded.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The mask 0x13 keeps bits 1, 2 and 16, so 18 means bit 1 is clear and bits 2 and 16 are
        // set.
        if ((changed and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1100284862)
            SurfaceCard.render(
                scope,
                ComposableLambdas.remember(1967359050, BodyLevelLambda(level), composer),
                composer,
                changed and 0xe or 0x30
            )
            composer.endReplaceGroup()
        }
    }
}
