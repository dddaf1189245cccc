/*
 * Defines composition locals for brand colors, derived color tokens, typography and content alpha,
 * plus a wrapper that chooses a dark or light canvas scheme from the system setting. The wrapper
 * provides the colors and tokens and installs a bounded ripple as the indication. It also sets the
 * status bar icon style to match.
 */
package talnolor

import kotlin.Unit

import android.app.Activity
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.WindowCompat

object LocalCardContent {

    /**
     * Used when no provider is present: the light canvas scheme. Because it is static, providing a
     * new value recomposes the whole subtree, not only the composables that read it.
     */
    val colorsLocal = staticCompositionLocalOf {
        BrandColorSchemes.createColorScheme(schemeKind = ThemeMode.LIGHT, design = SurfaceType.CANVAS)
    }

    /**
     * Its default is built from the same light brand scheme, which is destructured into two parts
     * and passed to createColorScheme.
     */
    val tokensLocal = compositionLocalOf {
        BrandColorSchemes.createColorScheme(schemeKind = ThemeMode.LIGHT, design = SurfaceType.CANVAS)
            .let { (colors, colorBase) -> createColorScheme(colors, colorBase) }
    }

    val typographyLocal = staticCompositionLocalOf { Typography(TypographyScheme.MOBILE) }

    @Composable
    fun ThemeWrapper(content: @Composable () -> Unit) {
        val view = LocalView.current
        val isDarkMode = isSystemInDarkTheme()

        // Skipped in edit mode, such as a layout preview, where there is no real Activity window.
        if (!view.isInEditMode) {
            // Runs after every successful composition; status bar icons are set to the
            // light-background style whenever dark mode is off.
            SideEffect {
                (view.context as? Activity)?.window?.let { window ->
                    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !isDarkMode
                }
            }
        }

        val themeMode = if (isDarkMode) ThemeMode.DARK else ThemeMode.LIGHT

        val brandColors = BrandColorSchemes.createColorScheme(schemeKind = themeMode, design = SurfaceType.CANVAS)

        val colorScheme = brandColors.let { (colors, colorBase) ->
            createColorScheme(colors, colorBase)
        }

        // typographyLocal and alphaLocal are not provided here, so code that reads them gets their
        // defaults.
        CompositionLocalProvider(
            colorsLocal provides brandColors,
            LocalIndication provides ripple(bounded = true, radius = Dp.Unspecified, color = Color.Unspecified),
            tokensLocal provides colorScheme,
            content = content,
        )
    }
}

object ContentAlphaHolder {
    val alphaLocal = compositionLocalOf(defaultFactory = ContentAlpha.UnitFloatProvider)
}
