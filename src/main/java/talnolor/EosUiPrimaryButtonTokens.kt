/*
 * Pairs primary-button container and content color tokens, defaulting to primary and on-primary.
 */
package talnolor

data class EosUiPrimaryButtonTokens(
    val containerColor: ColorToken = EosUiColorToken.EosUiColorPrimary,
    val contentColor: ColorToken = EosUiColorToken.EosUiColorOnPrimary
)
