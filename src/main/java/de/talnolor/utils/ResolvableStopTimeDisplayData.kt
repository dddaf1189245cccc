/*
 * Groups a stop time's main, optional right realtime and bottom elements with accessibility text.
 */
package de.talnolor.utils

import talnolor.ResolvableText

data class ResolvableStopTimeDisplayData(
    val mainTimeElement: StyledText,
    val rightRealTimeElement: ResolvableRealtimeElement?,
    val bottomTimeElement: StyledText?,
    val accessibilityText: ResolvableText,
)
