/*
 * Groups the default, error and warning colour sets for a form, with every colour defaulting to
 * Color.Unspecified.
 */
package talnolor

import androidx.compose.ui.graphics.Color

/**
 * Because this is a data class, copy can replace one group while the others keep their Unspecified
 * defaults. Equality compares all three groups.
 */
data class DesignSystemContextualColorsFormImpl(
  val default: ContextualColors6 = ContextualColors6(
    color = Color.Unspecified,
    contrast = Color.Unspecified,
    contrastInverse = Color.Unspecified,
    colorOnContrast = Color.Unspecified,
  ),
  val error: DesignSystemContextualColors = DesignSystemContextualColors(
    colorForeground = Color.Unspecified,
    colorForegroundInverse = Color.Unspecified,
    contrastForeground = Color.Unspecified,
    contrastForegroundInverse = Color.Unspecified,
  ),
  val warning: SearchColors = SearchColors(
    colorForeground = Color.Unspecified,
    colorForegroundInverse = Color.Unspecified,
    contrastForeground = Color.Unspecified,
    contrastForegroundInverse = Color.Unspecified,
  )
)
