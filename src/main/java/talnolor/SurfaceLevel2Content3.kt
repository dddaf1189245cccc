/*
 * Composable content that lays out a ContainerBox for the scope, with a remembered
 * SectionLvl3Composable2 built from the captured values.
 */
package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

class SurfaceLevel2Content3(
    private val navigator: MutableState,
    private val surfaceState: OptionGroup3,
    private val theme: SettingsFragment
) : TriFunction<ModelHolder, Composer, Int, Unit> {
    override fun invoke(scope: ModelHolder, composer: Composer, changed: Int) {
        var changed = changed
        // Unset scope bits are filled from composer.changed: 4 if the scope differs, 2 if it is
        // equal.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // Example: changed 16 with an unchanged scope becomes 18, and 18 and 19 is 18, so a
        // skipping composer skips. changed 0 becomes 2 and always composes.
        if ((changed and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            ContainerBox(
                scope,
                null,
                rememberLambda(591425001,
                    SectionLvl3Composable2(navigator, surfaceState, theme), composer),
                composer,
                changed and 14 or 384, 1
            )
        }
    }
}
