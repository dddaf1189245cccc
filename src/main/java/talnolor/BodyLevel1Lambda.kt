/*
 * Composable body lambda that records whether its scope changed, then either skips its group or
 * emits BodyLevel2Composable with a nested content lambda capturing the dashboard screen state.
 */
package talnolor

import androidx.compose.runtime.Composer

class BodyLevel1Lambda(val screenState: DashboardScreen) :
    Function3<BodyLvl1Scope, Composer, Int, Unit> {

    override fun invoke(scope: BodyLvl1Scope, composer: Composer, changed: Int) {
        var flags = changed
        // When the caller left both scope bits clear, the scope is compared here and marked 4 if
        // it changed or 2 if it did not.
        if ((changed and 6) == 0) {
            flags = changed or if (composer.changed(scope)) 4 else 2
        }
        val intValue = flags
        // Skipping needs the masked flags to equal 18, as flags 18 do but flags 20 do not, and the
        // composer must allow it.
        if ((intValue and 19) != 18 || !composer.skipping) {
            composer.startReplaceableGroup(-610445776)
            ComposableSingletons_FooterKt.BodyLevel2Composable(
                scope,
                null,
                0.0f,
                ComposableLambdas.composableLambda(
                    -1536469436,
                    CanvasLevel2Content2(screenState),
                    composer
                ),
                composer,
                flags and 14 or 3072,
                3
            )
            composer.endReplaceableGroup()
            return
        }
        composer.skipToGroupEnd()
    }

}
