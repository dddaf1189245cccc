package talnolor

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The base colours of the app's Compose screens, read from the app's colour resources by
 * de.talnolor.style.ApplyTheme and provided through colorsLocal.
 */
@Immutable
data class TalnolorColors(
    val primaryLight: Color,
    val primaryDark: Color,
    val onPrimaryBadge: Color,
    val onBackgroundTransparent: Color,
    val background: Color,
    val window: Color,
    val darkContent: Color,
)
