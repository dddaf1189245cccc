package talnolor

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The text colours of the app's Compose screens; Color.Unspecified lets a text take the
 * surrounding content colour.
 */
@Immutable
data class TalnolorColorScheme(
    val primaryText: Color = Color.Unspecified,
)
