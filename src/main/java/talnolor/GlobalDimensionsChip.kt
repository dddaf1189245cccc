/*
 * Value holder for chip border width, border radius and selected-state dimensions, whose equality,
 * hash and text form are all built from those three fields.
 */
package talnolor

class GlobalDimensionsChipImpl(
    val borderWidth: Dp,
    val borderRadius: Dp,
    val selected: ChipSelectedDimensions,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (
            other is GlobalDimensionsChipImpl &&
                borderWidth == other.borderWidth &&
                borderRadius == other.borderRadius &&
                selected == other.selected
            )

    /**
     * Folds the three field hashes together with factor 31 in declaration order, consistent with
     * equals.
     */
    override fun hashCode(): Int =
        (borderWidth.hashCode() * 31 + borderRadius.hashCode()) * 31 + selected.hashCode()

    override fun toString(): String =
        "DesignSystemGlobalDimensionsChipImpl(" +
            "borderWidth=${borderWidth}, " +
            "borderRadius=${borderRadius}, " +
            "selected=$selected" +
            ")"
}
