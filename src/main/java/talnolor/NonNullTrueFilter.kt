/*
 * Returns the item only when the flag is true, otherwise null.
 */
package talnolor

internal class NonNullTrueFilter : Function2<Item?, Boolean?, Item?> {
  override fun invoke(value: Item?, isVisible: Boolean?): Item? = value.takeIf { isVisible == true }
}
