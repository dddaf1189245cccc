/*
 * Holds icon container and content color tokens, with primary-color defaults.
 */
package talnolor

data class EosUiIconTokens(
    val containerColor: ColorToken = EosUiColorToken.EosUiColorPrimary100,
    val contentColor: ColorToken = EosUiColorToken.EosUiColorPrimary,
)
