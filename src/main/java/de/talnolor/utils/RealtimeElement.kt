/*
 * Models one real-time display piece as either an icon with optional color or styled text, closed
 * to other variants by the sealed class.
 */
package de.talnolor.utils

import de.talnolor.model.Color

sealed class RealtimeElement {
    data class IconElement(val color: Color?) : RealtimeElement()
    data class TextElement(val text: StyledText) : RealtimeElement()
}
