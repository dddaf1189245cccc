/*
 * Provides a colour scheme, shapes, typography, ripple indication, offset defaults and
 * text-selection colours to content through composition locals. It then sets bodyLarge as the
 * default text style.
 */
package talnolor

import kotlin.Unit
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * A static composition local whose value, when no provider sits above, is false.
 */
private val initialized = staticCompositionLocalOf(DefaultFalseProvider)

/**
 * Shapes and typography default to the values already provided, so a nested call keeps the outer
 * ones unless overridden.
 */
@Composable
fun ProvideThemedContent(
    colors: ColorScheme,
    effects: Shapes = PaddingStyles.current,
    styles: Typography = localTicketStyles.current,
    content: @Composable () -> Unit
)
{
    val rippleTheme = rememberRipple()
    // Recomputed only when the primary colour changes. The handle uses the primary colour, and the
    // selection background uses the primary colour at 40% alpha.
    val selectionColors: TextSelectionColors = remember(colors.primary) {
        TextSelectionColors(handleColor = colors.primary, backgroundColor = colors.primary.copy(alpha = 0.4f))
    }
    CompositionLocalProvider(
        LocalContentColor2 provides colors,
        LocalIndication provides rippleTheme,
        LocalOffsetSpecificationProvider provides ThemeDefaults2,
        PaddingStyles provides effects,
        LocalTextSelectionColors provides selectionColors,
        localTicketStyles provides styles,
    ) {
        // bodyLarge becomes the default text style for all content.
        ProvideTextStyle(value = styles.bodyLarge, content = content)
    }
}
