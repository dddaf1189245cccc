/*
 * Wraps a loaded Typeface2 as a FontFamily, equal by its typeface.
 */
package talnolor

internal data class LoadedFontFamily(val typeface: Typeface2) : FontFamily()
