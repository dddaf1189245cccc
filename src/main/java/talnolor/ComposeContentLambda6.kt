/*
 * Composable body that provides theme through ThemeLocals.LocalTheme and, inside that provider,
 * renders a remembered ThemedContentLambda built from duration, alwaysVisible, modifier and
 * options.
 */
package talnolor

import androidx.compose.ui.Modifier

class ComposeContentLambda6(
    val theme: DimensionSpec,
    val duration: Long,
    val alwaysVisible: Boolean,
    val modifier: Modifier,
    val options: ContentOptions,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // Provide the theme to the nested content
            val providedTheme = ThemeLocals.LocalTheme.provides(theme)
            CompositionLocalProvider(
                providedTheme,
                rememberComposableLambda(
                    1260045569,
                    ThemedContentLambda(duration, alwaysVisible, modifier, options),
                    composer,
                ),
                composer,
                56,
            )
        } else {
            // Reached when shouldExecute, given bit 0 of changed and whether its low two bits
            // differ from 2, returns false; nothing new is emitted.
            composer.skipToGroupEnd()
        }
    }
}
