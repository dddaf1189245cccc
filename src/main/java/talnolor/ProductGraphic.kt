/*
 * Immutable product styling: optional hex color strings for foreground, background and border,
 * plus a resource name.
 */
package talnolor

data class ProductGraphic(
    val foregroundHexColorCode: String?,
    val backgroundHexColorCode: String?,
    val borderHexColorCode: String?,
    val resourceName: String?
)
