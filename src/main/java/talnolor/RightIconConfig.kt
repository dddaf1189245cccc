package talnolor

import androidx.compose.ui.graphics.Color

/**
 * A real-time icon shown to the right of a time; a null [color] takes the content colour of the
 * theme.
 */
data class RightIconConfig(
    val color: Color?,
    val isIconVisible: Boolean = false,
) : TagMarker
