/*
 * Bundles Compose text styling values, including fading and border styles, into one data class, so
 * equal styles compare equal by value.
 */
package talnolor

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

data class TextPropertiesUi(
    val color: Color,
    val size: TextUnit,
    val bold: Boolean,
    val italic: Boolean,
    val alignment: TextAlign,
    val fading: FadingStyle,
    val border: BorderStyle
)
