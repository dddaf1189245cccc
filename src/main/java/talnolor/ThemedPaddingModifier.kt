/*
 * Decorates a Modifier as a themed panel. It layers an effect style, a surface color and a 1-unit
 * border, all sharing one panel outline, then adds padding, with every value read from the theme.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ThemedPaddingModifier {
    @Composable
    fun Modifier.themedPadding(): Modifier {
        // This value, built from the panel corner radius, is passed to the effect, color and
        // border layers, so all three share one outline.
        val are = PaddingValuesFactory.create(ThemeAccessors.shapes.components.panel.cornerRadius)
        val d2 = BorderModifiers.border(
            androidx.compose.foundation.a.b(EffectStyleModifiers.withEffect(this, EffectDefaults.instance.standard.value, ThemeAccessors.typography, are, false, false), (ThemeAccessors.typography as TextStyleHolder).surfaceColors.background, are),
            1,
            (ThemeAccessors.typography as TextStyleHolder).borderColors.normal.color,
            are
        )
        val c = ThemeAccessors.shapes.components.panel
        val c1 = ThemeAccessors.shapes.components.panel
        // Horizontal and vertical amounts both come from the panel component theme and are applied
        // after the border layer.
        return androidx.compose.foundation.layout.f.g(d2, c.horizontal, c1.vertical)
    }
}
