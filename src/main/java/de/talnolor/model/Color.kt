/*
 * Packs a colour into one ARGB int and derives channels, hex text and opacity variants from it;
 * parse reads "#"-prefixed hex or a fixed table of lower-case names.
 */
package de.talnolor.model

import de.talnolor.model.ColorSerializer
import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
data class Color(val argb: Int) {
    /**
     * The mask drops the sign bits that shr carries down, so alpha 0xff gives 255, not -1.
     */
    val alpha: Int
        get() = (argb shr 24) and 0xff

    val red: Int
        get() = (argb shr 16) and 0xff

    val green: Int
        get() = (argb shr 8) and 0xff

    val blue: Int
        get() = (argb) and 0xff

    /**
     * Each channel is masked to its low byte before packing, so an out-of-range value wraps: red
     * 256 packs as 0.
     */
    constructor(red: Int, green: Int, blue: Int, alpha: Int): this(
        ((alpha and 0xff) shl 24) or
        ((red and 0xff) shl 16) or
        ((green and 0xff) shl 8) or
        (blue and 0xff)
    )

    fun toHexString(): String {
        // Widening to Long keeps alpha 0x80 and up from printing a minus sign; opaque blue gives
        // "ff0000ff".
        return (argb.toLong() and 0xffffffffL).toString(16).padStart(8, '0')
    }

    fun withAlpha(opacity: Float): Color {
        // An opacity of 0.5 gives 127; 1.5 clamps to 255 and -0.2 to 0.
        return Color(
            red = red, green = green, blue = blue,
            alpha = (opacity * 255).toInt().coerceIn(0, 255)
        )
    }

    override fun toString(): String = "Color(argb=$argb)"

    companion object {
        @JvmField
        val TRANSPARENT = Color(0x00000000)

        @JvmField
        val WHITE = Color(0xffffffff.toInt())

        /** The colour of a model element that names none (ResolvableColor.DEFAULT): opaque black. */
        @JvmField
        val DEFAULT = Color(0xff000000.toInt())

        @JvmStatic
        fun ofRgb(rgb: Int): Color = Color(rgb or (0xff shl 24))

        @JvmField
        val NAMED_COLORS = mapOf(
            "black" to Color(0xff000000.toInt()),
            "white" to WHITE,
            "silver" to ofRgb(0xc0c0c0),
            "gray" to ofRgb(0x808080),
            "maroon" to ofRgb(0x800000),
            "red" to ofRgb(0xff0000),
            "purple" to ofRgb(0x800080),
            "fuchsia" to ofRgb(0xff00ff),
            "green" to ofRgb(0x008000),
            "lime" to ofRgb(0x00ff00),
            "olive" to ofRgb(0x808000),
            "yellow" to ofRgb(0xffff00),
            "navy" to ofRgb(0x000080),
            "blue" to ofRgb(0x0000ff),
            "teal" to ofRgb(0x008080),
            "aqua" to ofRgb(0x00ffff),
            "transparent" to TRANSPARENT
        )

        @JvmStatic
        fun parse(colorString: String): Color =
            when {
                // Name lookup is case-sensitive, so "Red" misses and throws
                // IllegalArgumentException.
                colorString.startsWith("#") ->
                    parseHex(colorString.substring(1))
                else ->
                    NAMED_COLORS[colorString]
            } ?: throw IllegalArgumentException("Unparsable color string: $colorString")

        @Throws(NumberFormatException::class)
        @JvmStatic
        fun parseHex(hex: String): Color {
            val rgb = hex.toLong(radix = 16)
            // Up to six digits count as RGB made opaque, seven or eight as ARGB: "80ff0000" is
            // half-transparent red, and "fff" is opaque 0x000fff, not a shorthand.
            return when (hex.length) {
                in 1..6 -> ofRgb(rgb.toInt())
                in 7..8 -> Color(rgb.toInt())
                else -> throw NumberFormatException("Illegal number for color specification")
            }
        }
    }
}
