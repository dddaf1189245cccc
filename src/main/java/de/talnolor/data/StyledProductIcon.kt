/*
 * Describes a styled product icon that is read from JSON and copied with overrides. When decoding,
 * it accepts short alternative keys such as "res" or "fg" as well as the property names. `create`
 * derives a new icon from an optional existing one. `fallbackIcon` builds a minimal icon from a
 * resource and two texts.
 */
package de.talnolor.data

import de.talnolor.proguard.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames
import talnolor.ShapeType

@Keep
@Serializable
data class StyledProductIcon(
    @JsonNames("res")
    val iconResource: String? = null,
    @JsonNames("bres")
    val backgroundResource: String? = null,
    @JsonNames("fg")
    val foregroundColor: Int = DEFAULT_COLOR,
    @JsonNames("bg")
    val backgroundColor: Int = DEFAULT_COLOR,
    @JsonNames("brd")
    val borderColor: Int = DEFAULT_COLOR,
    @JsonNames("z")
    val zIndex: Int = 0,
    @JsonNames("sn")
    val shortText: String? = null,
    @JsonNames("ln")
    val longText: String? = null,
    val shape: ShapeType? = null,
    val accessibilityText: String? = null,
    val imageUrl: String? = null
) {

    companion object {
        /**
         * Every color field defaults to this value, and `create` turns a null color into it.
         */
        const val DEFAULT_COLOR = 0

        /**
         * Builds an icon from the values of [icon], each of which may be overridden.
         * Accessibility text and image URL are never taken over.
         */
        fun create(
            icon: StyledProductIcon? = null,
            iconResource: String? = icon?.iconResource,
            backgroundResource: String? = icon?.backgroundResource,
            foregroundColor: Int? = icon?.foregroundColor,
            backgroundColor: Int? = icon?.backgroundColor,
            borderColor: Int? = icon?.borderColor,
            zIndex: Int? = icon?.zIndex,
            shortText: String? = icon?.shortText,
            longText: String? = icon?.longText,
            shape: ShapeType? = icon?.shape
        ): StyledProductIcon {
            // A parameter passed explicitly as null replaces the copied value instead of keeping
            // it. For example, with an icon whose zIndex is 3, `create(icon, zIndex = null)`
            // yields zIndex 0, and `iconResource = null` clears the resource.
            return StyledProductIcon(
                iconResource = iconResource,
                backgroundResource = backgroundResource,
                foregroundColor = foregroundColor ?: DEFAULT_COLOR,
                backgroundColor = backgroundColor ?: DEFAULT_COLOR,
                borderColor = borderColor ?: DEFAULT_COLOR,
                zIndex = zIndex ?: 0,
                shortText = shortText,
                longText = longText,
                shape = shape
            )
        }

        @JvmStatic
        fun fallbackIcon(icon: String, shortName: String, longName: String): StyledProductIcon {
            // The first positional argument lands in `iconResource`. All three colors and zIndex
            // stay 0, while shape, background resource, accessibility text and image URL stay
            // null.
            return StyledProductIcon(
                icon,
                shortText = shortName,
                longText = longName
            )
        }
    }
}
