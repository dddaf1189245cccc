/*
 * Derives a width and height, clamps each to an upper limit and packs both into one Long, with
 * width in the high 32 bits and height masked into the low 32 so that a negative height cannot
 * spill into the width. resolveSize maps a non-u54.a dimension to Int.MIN_VALUE under oye.a or
 * Int.MAX_VALUE under oye.b.
 */
package talnolor

object ConstraintSizeUtils {
    @JvmStatic
    fun packFittedSize(
        initialWidth: Int,
        initialHeight: Int,
        maxIntrinsicSize: cnf,
        parentMode: oye,
        constraintsSize: cnf
    ): Long {
        var width = initialWidth
        var height = initialHeight

        // Step 1: Resolve both dimensions from the given size unless it is cnf.c
        if (maxIntrinsicSize != cnf.c) {
            width = resolveSize(maxIntrinsicSize.a, parentMode)
            height = resolveSize(maxIntrinsicSize.b, parentMode)
        }

        // Step 2: Clamp to constraints if fixed
        constraintsSize.a.let {
            // Only a u54.a limit clamps, and the two extreme values from resolveSize pass through
            // unclamped.
            if (it is u54.a && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
                width = minOf(width, it.a)
            }
        }

        constraintsSize.b.let {
            if (it is u54.a && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
                height = minOf(height, it.a)
            }
        }

        // Step 3: Return packed size
        return (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
    }

    // Helper function to resolve u54
    @JvmStatic
    fun resolveSize(size: u54, parentMode: oye): Int {
        return when (size) {
            is u54.a -> size.a
            else -> {
                when (parentMode) {
                    oye.a -> Int.MIN_VALUE
                    oye.b -> Int.MAX_VALUE
                }
            }
        }
    }

    // Helper function for scale calculation
    @JvmStatic
    fun computeScale(
        originalWidth: Int,
        originalHeight: Int,
        targetWidth: Int,
        targetHeight: Int,
        crop: oye
    ): Double {
        val scaleX = targetWidth.toDouble() / originalWidth
        val scaleY = targetHeight.toDouble() / originalHeight

        // For 100x50 into 200x200, scaleX is 2 and scaleY is 4, so oye.a returns 4 and oye.b
        // returns 2.
        return when (crop) {
            oye.a -> maxOf(scaleX, scaleY)
            oye.b -> minOf(scaleX, scaleY)
        }
    }
}
