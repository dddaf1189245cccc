package de.talnolor.utils

import de.talnolor.model.Color2

/**
 * One piece of real-time output: either a colored icon or styled text.
 */
sealed class RealtimeElement {
    /**
     * A null color leaves the choice of color to the caller.
     */
    data class IconElement(val color: Color2?) : RealtimeElement()
    data class TextElement(val text: StyledText) : RealtimeElement()
}
