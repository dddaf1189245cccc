/*
 * Composable lambda over a content scope that calls BodyLevel1 with a SettingsBody built from the
 * three held states. It does this unless Compose can skip the call.
 */
package talnolor

internal class ContentLambda33(
    private val state: SettingsState,
    private val settings: ValueState,
    private val providers: ValueState
) : Function3<ContentScope, UiComposer, Int, Unit> {
    override fun invoke(
        scope: ContentScope,
        composer: UiComposer,
        index: Int,
    ) {
        var dirty = index
        // Record whether the scope changed since the last composition
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Skips only when the masked bits equal 18 (the scope is reported unchanged and bit 16 is
        // set, bit 1 clear) and the composer is skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scope's change bits are passed on together with the constant 384.
            BodyLevel1(
                scope,
                0L,
                composableLambda(-956844668, SettingsBody(state, settings, providers), composer),
                composer,
                dirty and 0xE or 384,
            )
        }
    }

}
