/*
 * Maps color tokens to colors from the EosUiColorScheme supplied through a composition local.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object EosUiColors {
	val colorsKey: CompositionLocalKey<EosUiColorScheme> = CompositionLocalKey(DefaultValueProvider(1))

	@Composable @ReadOnlyComposable fun resolveColor(token: ColorToken): Long {
		// Reads the scheme from the current composition, so the result follows whatever scheme an
		// enclosing provider sets.
		val colors = colorsKey.current
		val color = when (token) {
			is CustomColorToken -> 0L
			EosUiColor.EosUiColorPrimary -> colors.primary
			EosUiColor.EosUiColorPrimaryVariant -> colors.primaryVariant
			EosUiColor.EosUiColorPrimary400 -> colors.primary400
			EosUiColor.EosUiColorPrimary200 -> colors.primary200
			EosUiColor.EosUiColorPrimary100 -> colors.primary100
			EosUiColor.EosUiColorOnPrimary -> colors.onPrimary
			EosUiColor.EosUiColorSecondary -> colors.secondary
			EosUiColor.EosUiColorOnSecondary -> colors.onSecondary
			EosUiColor.EosUiColorBackground -> colors.background
			EosUiColor.EosUiColorOnBackground -> colors.onBackground
		}
		return color
	}
}
