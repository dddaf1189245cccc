package talnolor

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

class TypefaceRequest constructor(

  /**
   * The font family to be loaded, may be null.
   */
  val fontFamily: FontFamily?,

  /**
   * The weight of the requested font.
   */
  val fontWeight: FontWeight,

  /**
   * The style of the requested font.
   */
  val fontStyle: Int,

  /**
   * The strategy for synthesising the requested weight or style.
   */
  val fontSynthesis: Int,

  /**
   * The resource loader's cache key for this font, may be null.
   */
  val resourceLoaderCacheKey: Any?
) {
  /**
   * Two requests are equal only when all five fields are equal, the cache key included.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypefaceRequest) return false
    if (fontFamily != other.fontFamily) return false
    if (fontWeight != other.fontWeight) return false
    if (fontStyle != other.fontStyle) return false
    if (fontSynthesis != other.fontSynthesis) return false
    if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

    return true
  }

  override fun hashCode(): Int {
    // A null fontFamily or cache key hashes as 0, and fontWeight contributes its weight number.
    var result = fontFamily?.hashCode() ?: 0
    result = 31 * result + fontWeight.weight
    result = 31 * result + fontStyle
    result = 31 * result + fontSynthesis
    result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, " +
            "fontStyle=${
              when (fontStyle) {
                0 -> "Normal"
                1 -> "Italic"
                else -> "Invalid"
              }
            }, " +
            "fontSynthesis=${
              when (fontSynthesis) {
                0 -> "None"
                1 -> "Weight"
                2 -> "Style"
                65535 -> "All"
                else -> "Invalid"
              }
            }, " +
            "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
            ")"
  }
}
