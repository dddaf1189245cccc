package talnolor

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/**
 * Keeps a screen's content clear of the system bars, the keyboard and the display cut-outs.
 */
fun Modifier.screenInsets(): Modifier = safeDrawingPadding()
