/*
 * Avatar colors: the container defaults to Primary100 and the content to Primary.
 */
package talnolor

data class EosUiAvatarTokens(
    val containerColor: ColorToken = EosUiColorToken.EosUiColorPrimary100,
    val contentColor: ColorToken = EosUiColorToken.EosUiColorPrimary
)
