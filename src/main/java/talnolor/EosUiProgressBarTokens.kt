/*
 * Data holder for one content color, defaulting to EosUiColorPrimary.
 */
package talnolor

data class EosUiProgressBarTokens(
    val contentColor: ColorValue = EosUiColor.EosUiColorPrimary,
)
