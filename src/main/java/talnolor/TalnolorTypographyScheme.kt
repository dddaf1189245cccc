package talnolor

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * The text styles of the app's Compose screens.
 */
@Immutable
data class TalnolorTypographyScheme(
    val body5: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
)
