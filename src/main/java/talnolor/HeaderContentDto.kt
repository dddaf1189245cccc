/*
 * Models the variants of header content as a sealed kotlinx.serialization hierarchy, in which each
 * leaf's @SerialName is the discriminator value that picks the subclass when decoding. Layout
 * fields such as width and the margins live on the base class, text styling on
 * StyledTextHeaderContentDto, and the security-method schemata on SecurityMethodHeaderContentDto,
 * so every subclass inherits the settings of the classes above it. The private setters mean these
 * inherited values come only from decoded input, or from their defaults when a key is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class HeaderContentDto {
    /**
     * A header whose input omits "width" keeps -1.
     */
    @SerialName("width")
    var width = -1
        private set
    @SerialName("margin_left")
    var marginLeft = 0
        private set
    @SerialName("margin_top")
    var marginTop = 0
        private set
    @SerialName("margin_right")
    var marginRight = 0
        private set
    @SerialName("margin_bottom")
    var marginBottom = 0
        private set

    @Serializable
    @SerialName("analog_clock")
    data class AnalogClockHeaderContentDto(
        val color: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("animated_image")
    data class AnimatedImageHeaderContentDto(
        val key: String,
        val animation: AnimationSettings
    ) : HeaderContentDto()

    @Serializable
    @SerialName("color")
    data class ColorHeaderContentDto(
        val color: String
    ) : HeaderContentDto()

    @Serializable
    object EmptyHeaderContentDto : HeaderContentDto()

    /**
     * If "direction" is absent, it decodes as "vertical".
     */
    @Serializable
    @SerialName("gradient_color")
    data class GradientColorHeaderContentDto(
        val color: List<String>,
        val direction: String = "vertical"
    ) : HeaderContentDto()

    @Serializable
    @SerialName("gyroscope_image")
    data class GyroscopeImageHeaderContentDto(
        val key: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("image")
    data class ImageHeaderContentDto(
        val key: String
    ) : HeaderContentDto()

    @Serializable
    @SerialName("security_dots")
    data class SecurityDotsHeaderContentDto(
        @SerialName("color_default")
        val colorDefault: String,
        @SerialName("color_active")
        val colorActive: String,
        @SerialName("size_default")
        val sizeDefault: Int,
        @SerialName("size_active")
        val sizeActive: Int,
        val speed: Float,
        val directionReversed: Boolean = false,
        val count: Int,
        val distance: Int
    ) : HeaderContentDto()

    /**
     * As an abstract sealed class it is never encoded itself; only the leaves below carry
     * discriminators.
     */
    @Serializable
    sealed class StyledTextHeaderContentDto : HeaderContentDto() {
        var color: String = "FFFFFF"
            private set
        var size: Int = 18
            private set
        var italic: Boolean = false
            private set
        var bold: Boolean = false
            private set
        var alignment: String = "left"
            private set
        var fading: Boolean = false
            private set
        @SerialName("fading_duration")
        var fadingDuration: Int = 1
            private set
        @SerialName("border_width")
        var borderWidth: Int = 0
            private set
        @SerialName("border_color")
        var borderColor: String = "FFFFFF"
            private set
    }

    @Serializable
    sealed class SecurityMethodHeaderContentDto : StyledTextHeaderContentDto() {
        /**
         * In JSON the Int keys of this map appear as string object keys, such as "1", and are
         * parsed back to Int.
         */
        var schemata: Map<Int, String> = emptyMap()
            private set
        @SerialName("schemata_default")
        var schemaDefault: String? = null
            private set
    }

    /**
     * Countdown and countup add no fields, so only the discriminator tells them apart.
     */
    @Serializable
    @SerialName("countdown_security_method")
    class CountdownSecurityMethodHeaderContentDto : SecurityMethodHeaderContentDto()

    @Serializable
    @SerialName("countup_security_method")
    class CountupSecurityMethodHeaderContentDto : SecurityMethodHeaderContentDto()

    @Serializable
    @SerialName("text")
    data class TextContentDto(
        val text: String
    ) : StyledTextHeaderContentDto()
}
