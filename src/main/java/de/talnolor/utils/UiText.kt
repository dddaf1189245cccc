/*
 * Pairs a styled text with a resolvable description text for display.
 */
package de.talnolor.utils

import talnolor.ResolvableText

data class UiText(
    val styledText: StyledText,
    val descriptionText: ResolvableText,
)
