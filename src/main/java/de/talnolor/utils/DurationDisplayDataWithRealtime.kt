/*
 * Holds the same data as DurationDisplayData, but with an unresolved ResolvableRealtimeElement
 * icon; asUIText builds a new UiText on every read.
 */
package de.talnolor.utils

import talnolor.ResolvableText

data class DurationDisplayDataWithRealtime(
    val durationElement: StyledText,
    val accessibilityText: ResolvableText,
    val rightRealTimeElement: ResolvableRealtimeElement.IconElement?
) {
    val asUIText get() = UiText(durationElement, accessibilityText)
}
