/*
 * Combines two inset sizes by taking the larger of the two values for each of the four intrinsic
 * measures. For example, minimum widths 8 and 12 give 12.
 */
package talnolor

import kotlin.math.max

class MaxIntrinsics(
    val first: InsetSizes,
    val second: InsetSizes,
) : InsetSizes {
    override fun minIntrinsicWidth(density: DisplayDensity): Int =
        max(first.minIntrinsicWidth(density), second.minIntrinsicWidth(density))

    override fun minIntrinsicHeight(density: DisplayDensity): Int =
        max(first.minIntrinsicHeight(density), second.minIntrinsicHeight(density))

    override fun maxIntrinsicWidth(
        density: DisplayDensity,
        layoutDirection: ContentDirection
    ): Int = max(
        first.maxIntrinsicWidth(density, layoutDirection),
        second.maxIntrinsicWidth(density, layoutDirection)
    )

    override fun maxIntrinsicHeight(
        density: DisplayDensity,
        layoutDirection: ContentDirection
    ): Int = max(
        first.maxIntrinsicHeight(density, layoutDirection),
        second.maxIntrinsicHeight(density, layoutDirection)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality depends on order: (a, b) is not equal to (b, a), even though both give the same
        // sizes.
        if (other !is MaxIntrinsics) return false
        return other.first == first && other.second == second
    }

    override fun hashCode(): Int {
        // Equal pairs give equal sums, which keeps this consistent with equals.
        return first.hashCode() + 31 * second.hashCode()
    }

    /**
     * Prints both parts joined by the union sign.
     */
    override fun toString(): String = "($first \u222a $second)"
}
