/*
 * Padding item state whose second constructor value is 3 for ZERO and 1 otherwise, and whose
 * optional value is 3 only for SPACE.
 */
package talnolor

class PaddingSpacing(padding: MapDirection) :
  IntegerStateHolder<ItemType>(
    ItemTypes.PADDING,
    (if (padding == MapDirection.ZERO) 3 else 1),
    (if (padding == MapDirection.SPACE) Integer.valueOf(3) else null),
  ) {
  val padding: MapDirection = padding

  /**
   * Equality and hashing use only padding, since the superclass values follow from it.
   */
  override fun equals(other: Any?): Boolean {
    if (other is PaddingSpacing) {
      val otherPadding = other.padding
      if (padding == otherPadding) return true
    }
    return false
  }

  override fun hashCode(): Int = padding.hashCode()
}
