package talnolor

import de.talnolor.model.Color

/**
 * Turns HCI values into the app's model values.
 */
object ModelMapper {

    /**
     * An HCI colour gives its channels as 0..255 and its alpha as a percentage (100, opaque, when
     * absent).
     */
    fun toColor(color: HciColor): Color =
        Color(color.red, color.green, color.blue, 0xff).withAlpha(color.alpha / 100f)
}
