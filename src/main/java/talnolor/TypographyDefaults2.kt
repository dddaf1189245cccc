/*
 * Data holder whose selected accent tokens all default to ColorDefaults.fallback.
 */
package talnolor

data class DesignSystemGlobalColorsSelectImpl(
    val selected: AccentTokens = AccentTokens(ColorDefaults.fallback, ColorDefaults.fallback, ColorDefaults.fallback),
)
