/*
 * Measures column widths and their x offsets for a vertical grid from the grid state's columns and
 * arrangement. The result is cached and reused until the constraints or the density change.
 */
package talnolor

class GridMeasurePolicy(
    val state: GridState
) : GridLayoutPolicy {
    var density = 0f
    var constraints = ConstraintsFactory.create(0, 0, 15)

    /**
     * This is null until the first measure, so the first call always computes a result.
     */
    var cachedResult: IntArrayPair? = null
    override fun measure(scope: DensityScope, constraints: Long): IntArrayPair {
        // reuse the last result while constraints and density are unchanged
        val cached = cachedResult
        if (cached != null && ConstraintValues.areEqual(this.constraints, constraints) && density == scope.density()) return cached

        // The new constraints and density are stored before the width check, so the next call
        // compares against them.
        this.constraints = constraints
        density = scope.density()

        val gridState = state

        // Columns can't be sized against an unbounded width, so this case is reported as a layout
        // error.
        if (ConstraintValues.getMaxWidth(constraints) == Int.MAX_VALUE) {
            LayoutErrors.raise("LazyVerticalGrid's width should be bound by parent.")
        }

        val width = ConstraintValues.getMaxWidth(constraints)
        val arrangement = gridState.arrangement
        val spacing = scope.roundToPx(arrangement.spacing())

        val sizes = CollectionUtils.toIntArray(gridState.columns.calculateSizes(width, spacing))
        val positions = IntArray(sizes.size)
        // Arrange fills positions in place with one offset per size, always laid out left to
        // right.
        arrangement.arrange(scope, width, sizes, LayoutDirection.Ltr, positions)

        val result = IntArrayPair(sizes, positions)

        cachedResult = result

        return result
    }
}
