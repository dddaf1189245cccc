/*
 * Holds a glow color and draw padding for overscroll, both with defaults, and compares by value.
 * equals checks the exact class and both fields, and hashCode is 31 times the color hash plus the
 * padding hash.
 */
package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color

@SerializerAnnotation
class OverscrollConfiguration(
    val glowColor: Color = Color(0xFF666666),
    val drawPadding: PaddingValues = PaddingValues(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OverscrollConfiguration

        return glowColor == other.glowColor && drawPadding == other.drawPadding
    }

    override fun hashCode(): Int {
        return 31 * glowColor.hashCode() + drawPadding.hashCode()
    }

    override fun toString(): String {
        return "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
    }
}
