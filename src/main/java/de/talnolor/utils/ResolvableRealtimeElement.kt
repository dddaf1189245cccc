/*
 * Describes a realtime element, either text or an icon, whose resources are not yet resolved.
 * resolve turns each variant into its matching RealtimeElement through a
 * LocalizedResourceResolver.
 */
package de.talnolor.utils

import de.talnolor.model.ResolvableColor
import talnolor.LocalizedResourceResolver

sealed class ResolvableRealtimeElement {

    data class TextElement(
        val text: StyledText,
    ) : ResolvableRealtimeElement() {
        /**
         * The styled text is passed through unchanged.
         */
        override fun resolve(resourceProvider: LocalizedResourceResolver): RealtimeElement.TextElement =
            RealtimeElement.TextElement(
                text = text
            )

    }

    data class IconElement(
        val color: ResolvableColor?,
    ) : ResolvableRealtimeElement() {
        /**
         * Only the color needs resolving, and a null color stays null.
         */
        override fun resolve(resourceProvider: LocalizedResourceResolver): RealtimeElement.IconElement =
            RealtimeElement.IconElement(
                color = color?.resolveColor(resourceProvider),
            )

    }

    abstract fun resolve(resourceProvider: LocalizedResourceResolver): RealtimeElement
}
