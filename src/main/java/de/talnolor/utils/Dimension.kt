package de.talnolor.utils

import android.content.Context

/**
 * A sealed class to represent various types of dimensions that a view can have.
 */
sealed class Dimension {
    /**
     * Obtains the dimension as a number of pixels.
     *
     * @param context The Android context (to e.g. resolve resources, DPI, etc.)
     * @return The number of pixels that the dimension spans.
     */
    abstract fun get(context: Context): Int

    /**
     * A [Dimension] where the resolution in pixels does not depend on context.
     */
    data class FromPx(val px: Int) : Dimension() {
        /**
         * The value is returned as is, so it ignores density and resources.
         */
        override fun get(context: Context): Int = px
    }

    /**
     * A [Dimension] which takes the resolution of the pixel density into account.
     */
    data class FromDp(val dp: Int) : Dimension() {
        override fun get(context: Context): Int = AppUtils.dpToPx(context, dp)
    }

    /**
     * A [Dimension] which results from resolving the given resource id
     * into a dimension resource.
     */
    data class FromResource(val dimenRes: Int) : Dimension() {
        override fun get(context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * A [Dimension] which is the sum of the given dimensions.
     */
    data class Sum(val dimensions: List<Dimension>) : Dimension() {
        /**
         * An empty list yields 0; for example, 4 px plus 8 dp at density 2 gives 4 + 16 = 20 px.
         */
        override fun get(context: Context): Int = dimensions.fold(0) { acc, other -> acc + other.get(context) }

        /**
         * Merging flattens nested sums, so (a + b) + c is one Sum of three parts, not a Sum
         * holding a Sum.
         */
        override operator fun plus(other: Dimension): Sum = when (other) {
            is Sum -> Sum(dimensions.plus(other.dimensions))
            else -> Sum(dimensions.plus(other))
        }
    }

    /**
     * Any two non-sum dimensions combine into a Sum of exactly two parts, in the order this,
     * other.
     */
    open operator fun plus(other: Dimension): Sum = Sum(listOf(this, other))

    companion object {
        // Adding zero still builds a Sum, so the result is a Sum even when the pixel count does
        // not change.
        val zero = FromPx(0)
    }
}
