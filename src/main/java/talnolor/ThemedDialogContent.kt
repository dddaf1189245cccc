/*
 * Lays out a title above a body in a Column, with LocalContentAlpha set from how the current
 * content colour's luminance compares with the Material theme's lightness.
 */
package talnolor

import androidx.compose.foundation.layout.Column
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.luminance

@Composable
fun ThemedDialogContent(
    titleContent: @Composable () -> Unit,
    bodyContent: @Composable () -> Unit,
) {
    val currentBottomSheetColor = LocalContentColor.current
    val isThemeLight = MaterialTheme.colors.isLight
    val contentLuminance = currentBottomSheetColor.luminance()
    // Full alpha when the content color contrasts with the theme, reduced otherwise
    val isHighContrast = if (isThemeLight) contentLuminance > 0.5f else contentLuminance < 0.5f
    val alphaForGivenTheme = if (isHighContrast) 1.0f else 0.87f

    CompositionLocalProvider(
        LocalContentAlpha provides alphaForGivenTheme
    ) {
        Column {
            titleContent()
            bodyContent()
        }
    }
}
