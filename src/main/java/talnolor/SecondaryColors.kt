/*
 * Holds a secondary colour set, compared by content: two instances with the same six colours and
 * variant are equal and give the same hash code.
 */
package talnolor

internal class SecondaryColors(
  val background: Color,
  val contentDefault: Color,
  val contentMuted: Color,
  val border: Color,
  val fill: Color,
  val variant: SecondaryVariantColors,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SecondaryColors) return false

    if (background != other.background) return false
    if (contentDefault != other.contentDefault) return false
    if (contentMuted != other.contentMuted) return false
    if (border != other.border) return false
    if (fill != other.fill) return false
    if (variant != other.variant) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields are folded in declaration order with the usual multiplier of 31, which keeps the hash
    // consistent with equals.
    var result = background.hashCode()
    result = 31 * result + contentDefault.hashCode()
    result = 31 * result + contentMuted.hashCode()
    result = 31 * result + border.hashCode()
    result = 31 * result + fill.hashCode()
    result = 31 * result + variant.hashCode()
    return result
  }

  /**
   * The printed name is DesignSystemGlobalColorsSecondaryImpl rather than the class name, so that
   * text is what appears in logs.
   */
  override fun toString(): String =
    "DesignSystemGlobalColorsSecondaryImpl(background=$background, contentDefault=$contentDefault, " +
      "contentMuted=$contentMuted, border=$border, fill=$fill, variant=$variant)"
}
