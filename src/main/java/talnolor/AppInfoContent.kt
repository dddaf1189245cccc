package talnolor

class AppInfoContent(
    val navHost: AppInfoScreen
) : (ContentScope, ComposerScope, Int) -> Unit {

    /**
     * Scope bits: 4 means the scope changed and 2 means it did not.
     */
    override fun invoke(scope: ContentScope, composer: ComposerScope, changedFlags: Int) {
        var changed = changedFlags
        // Record whether the scope changed unless the caller already did
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x13) == 18 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            // Passes only the scope bits (mask 0xe) and sets 0x180 on top. A changed value of 4
            // gives 0x184.
            BodyLevel.BodyLevel1(
                scope,
                0L,
                ComposableLambdas.create(-1384476072, NavHostContent(navHost), composer),
                composer,
                (changed and 0xe) or 0x180
            )
        }
    }
}
