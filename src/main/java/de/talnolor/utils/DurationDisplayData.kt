/*
 * Holds a styled duration text, its accessibility text and an optional trailing icon element;
 * getAsUIText leaves out the icon.
 */
package de.talnolor.utils

import talnolor.ResolvableText
import talnolor.SerializerAnnotation

data class DurationDisplayData(
    val durationElement: StyledText,
    val accessibilityText: ResolvableText,
    @property:SerializerAnnotation
    val rightRealTimeElement: RealtimeElement.IconElement?
) {
    fun getAsUIText() = UiText(durationElement, accessibilityText)
}
