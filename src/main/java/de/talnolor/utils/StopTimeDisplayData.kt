/*
 * Holds a stop time's display parts, with the right element already resolved, for serialization.
 */
package de.talnolor.utils

import talnolor.ResolvableText
import talnolor.SerializerAnnotation

@SerializerAnnotation
data class StopTimeDisplayData (
    val mainTimeElement: StyledText,
    val rightRealTimeElement: RealtimeElement?,
    val bottomTimeElement: StyledText?,
    val accessibilityText: ResolvableText,
)
