/*
 * Bundles colours, dimensions, typography and state colours into one value, where omitted parts
 * fall back to defaults and colours default to light ones.
 */
package talnolor

public data class DesignSystem(
    val colorsGlobal: GlobalColors = ThemeDefaults.lightTheme,
    val colorsContextual: ColorScheme = ThemeDefaults.lightColors,
    val dimensions: ThemeSpec = ThemeSpecDefaults.spec,
    val typography: TextStyleHolder = TypographyDefaults.typography,
    val stateColors: StateColors = StateColors()
)
