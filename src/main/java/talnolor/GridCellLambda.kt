/*
 * Layout callback that adds fixed offsets to the requested width and height and clamps each to the
 * packed constraints, then lays out the owner with an empty map.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class GridCellLambda(
        private val owner: DensityScope,
        private val constraints: Long,
        private val offsetX: Int,
        private val offsetY: Int
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Any?>, Any?> {
    override fun invoke(width: Int, height: Int, placement: Function1<Any?, Any?>): Any? {
        // For example, width 100 with offsetX 8 requests 108 before constrainWidth applies the
        // limits.
        val x = ConstraintsUtils.constrainWidth(width + offsetX, constraints)
        val y = ConstraintsUtils.constrainHeight(height + offsetY, constraints)
        LayoutHooks.beforeLayout()
        return owner.layout(x, y, emptyMap(), placement)
    }
}
