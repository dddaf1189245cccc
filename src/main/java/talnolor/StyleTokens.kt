/*
 * Maps each TypographyToken to the matching text style of the MaterialTypography provided through
 * LocalTicketStyles.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * When no provider is present, the default comes from StyleTokensFactory; because the local is
 * static, changing the provided value recomposes everything below the provider.
 */
internal val LocalTicketStyles: ProvidableCompositionLocal<MaterialTypography> =
    staticCompositionLocalOf(StyleTokensFactory.INSTANCE)

@Composable
internal fun TypographyToken.tokenFor(): TextStyleHolder = with(LocalTicketStyles.current) {
    // The when expression has no else branch, so it must name all fifteen tokens, and any new
    // token needs a branch here.
    when(this@tokenFor) {
        TypographyToken.BodyLarge -> bodyLarge
        TypographyToken.BodyMedium -> bodyMedium
        TypographyToken.BodySmall -> bodySmall
        TypographyToken.DisplayLarge -> displayLarge
        TypographyToken.DisplayMedium -> displayMedium
        TypographyToken.DisplaySmall -> displaySmall
        TypographyToken.HeadlineLarge -> headlineLarge
        TypographyToken.HeadlineMedium -> headlineMedium
        TypographyToken.HeadlineSmall -> headlineSmall
        TypographyToken.LabelLarge -> labelLarge
        TypographyToken.LabelMedium -> labelMedium
        TypographyToken.LabelSmall -> labelSmall
        TypographyToken.TitleLarge -> titleLarge
        TypographyToken.TitleMedium -> titleMedium
        TypographyToken.TitleSmall -> titleSmall
    }
}
