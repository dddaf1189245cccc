/*
 * Holds the horizontal and vertical radius of each of the four corners of a box. It can report
 * whether any corner is rounded and whether all four corners match.
 */
package talnolor

data class ComputedBorderRadius(
        val topLeft: CornerRadii,
        val topRight: CornerRadii,
        val bottomLeft: CornerRadii,
        val bottomRight: CornerRadii
) {
    /**
     * The no-argument form sets every corner to zero on both axes, so hasNonZeroRadius returns
     * false for it.
     */
    constructor() : this(
            CornerRadii(0f, 0f), CornerRadii(0f, 0f),
            CornerRadii(0f, 0f), CornerRadii(0f, 0f)
    )


    /**
     * Checks every corner component.
     */
    fun hasNonZeroRadius() =
            topLeft.horizontal > 0f || topLeft.vertical > 0f ||
                    topRight.horizontal > 0f || topRight.vertical > 0f ||
                    bottomLeft.horizontal > 0f || bottomLeft.vertical > 0f ||
                    bottomRight.horizontal > 0f || bottomRight.vertical > 0f

    /**
     * Compares topLeft with each of the other three corners using CornerRadii equality.
     */
    fun allCornersEqual(): Boolean =
            topLeft == topRight && topLeft == bottomLeft && topLeft == bottomRight
}
