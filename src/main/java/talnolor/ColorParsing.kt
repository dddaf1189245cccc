package talnolor

/**
 * Parse a color from ticket data.
 */
internal fun parseColor(colorString: String): Long {
    // Parses hex colors with an optional '#'. For example, "#abc" becomes "aabbcc", which returns
    // 0xFFAABBCC. Non-hex input makes toLong throw NumberFormatException.
    var colorMask = colorString.removePrefix("#")
    if (colorMask.length == 3 || colorMask.length == 4) {
        // RGB and ARGB can be shortened to rgb/argb instead of rrggbb and aarrggbb.
        colorMask = colorMask.toCharArray().joinToString("") { "$it$it" }
    }
    // Only a leading '-' can make the parsed value negative, and that input is rejected.
    val colorValue = colorMask.toLong(16)
    if (colorValue < 0) throw IllegalArgumentException("invalid color format")
    // Six digits mean RGB, so they are forced opaque by setting the alpha byte to FF. Eight digits
    // already carry alpha. Any other length is rejected.
    return when (colorMask.length) {
        6 -> 0xFF000000 or colorValue
        8 -> colorValue
        else -> throw IllegalArgumentException("invalid color format")
    }
}
