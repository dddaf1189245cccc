/*
 * Holds one color set whose slots all default to Color3.defaultColor. Equality and hash depend
 * only on that set.
 */
package talnolor

class ScrollbarColors internal constructor(
  val defaultColors: ContextualSelectDefaultColors =
    ContextualSelectDefaultColors(Color3.defaultColor, Color3.defaultColor, Color3.defaultColor),
) {
  override fun equals(other: Any?) = when {
    this === other -> true
    other is ScrollbarColors && defaultColors == other.defaultColors -> true
    else -> false
  }


  override fun hashCode() = defaultColors.hashCode()

  override fun toString() = "DesignSystemContextualColorsSelectImpl(default=$defaultColors)"
}
