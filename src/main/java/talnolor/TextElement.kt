/*
 * An ExtendedMarker value pairing a text string with its text properties.
 */
package talnolor

data class TextElement(
    val text: String,
    val textProperties: TextProperties
) : ExtendedMarker
