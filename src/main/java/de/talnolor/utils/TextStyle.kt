package de.talnolor.utils

// Styles that can be applied to parts of a text.
sealed class TextStyle {
    /**
     * Singleton styles carry no data; only Color needs a value.
     */
    data object RealtimeRed : TextStyle()
    data object StrikeThrough : TextStyle()
    /**
     * Colour packed as a single ARGB int.
     */
    data class Color(val argb: Int) : TextStyle()
}
