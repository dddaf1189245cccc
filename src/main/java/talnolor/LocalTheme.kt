package talnolor

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The design system as the composition holds it: [AppTheme], whose colours come from the app's
 * resources. Screens read `LocalTheme.current.colors...`, `.typography...`, `.dimens...`.
 */
val LocalTheme: ProvidableCompositionLocal<AppTheme> = staticCompositionLocalOf { AppTheme }
