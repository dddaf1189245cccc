/*
 * Groups Compose text styles into named typography roles, each with a default from EosTextStyles.
 * Callers can replace single roles and keep the defaults for the rest.
 */
package talnolor

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, copy() can swap single roles, and equality compares all twenty-two styles. For
 * example, copy(body1 = x) changes only body1.
 */
data class EosUiTypography(
    val headline1: TextStyle = EosTextStyles.titleLarge,
    val headline2: TextStyle = EosTextStyles.headlineMediumBold,
    val title1: TextStyle = EosTextStyles.headlineSmallBold,
    val title2: TextStyle = EosTextStyles.titleMediumBold,
    val title3: TextStyle = EosTextStyles.titleMedium,
    val title4: TextStyle = EosTextStyles.labelLargeBold,
    val title5: TextStyle = EosTextStyles.labelLarge,
    val subtitle1: TextStyle = EosTextStyles.bodyLargeLineHeight,
    val body1: TextStyle = EosTextStyles.bodyLarge,
    val body2: TextStyle = EosTextStyles.bodyMediumBold,
    val body3: TextStyle = EosTextStyles.bodyMedium,
    val body4: TextStyle = EosTextStyles.bodySmall,
    val caption1: TextStyle = EosTextStyles.labelMedium,
    val caption2: TextStyle = EosTextStyles.labelSmall,
    val cta1: TextStyle = EosTextStyles.buttonLargeTracked,
    val cta2: TextStyle = EosTextStyles.buttonMediumTracked,
    val cta3: TextStyle = EosTextStyles.buttonSmallTracked,
    val cta4: TextStyle = EosTextStyles.buttonXSmallTracked,
    val initials1: TextStyle = EosTextStyles.displayLarge,
    val initials2: TextStyle = EosTextStyles.headlineLarge,
    val initials3: TextStyle = EosTextStyles.headlineMedium,
    val initials4: TextStyle = EosTextStyles.overlineBold,
)
