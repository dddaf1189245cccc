/*
 * Three-argument function that calls owner.layout with an empty map and the given modifier. Width
 * and height are first increased by startX and startY, then passed with offset through
 * computeSize. For example, width 100 with startX 8 goes in as 108.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class TileLayoutFunction(
    val owner: DensityScope,
    val offset: Long,
    val startX: Int,
    val startY: Int,
) : Lambda<LayoutResult?>(3), TriFunction<Int, Int, UnaryFunction<Any?, Unit>, LayoutResult?> {

    override fun invoke(width: Int, height: Int, modifier: UnaryFunction<Any?, Unit>): LayoutResult? {
        return owner.layout(
            computeSize.constrainWidth(width + startX, offset),
            computeSize.constrainHeight(height + startY, offset),
            emptyMap(),
            modifier
        )
    }
}
