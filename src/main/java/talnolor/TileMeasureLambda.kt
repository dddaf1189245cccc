/*
 * Measure callback that adds fixed offsets to a grid's content size, constrains the result, and
 * lays out with the given placement block.
 */
package talnolor

import androidx.compose.ui.layout.MeasureResult

import kotlin.jvm.internal.Lambda

class TileMeasureLambda(
  val grid: DensityScope,
  val constraints: Long,
  val offsetX: Int,
  val offsetY: Int
) : Lambda<MeasureResult>(3), Function3<Int, Int, (PlacementScope) -> Unit, MeasureResult> {
  override fun invoke(gridWidth: Int, gridHeight: Int, placementBlock: (PlacementScope) -> Unit): MeasureResult {
    // Offsets are added before constraining, so gridWidth 100 with offsetX 16 is passed on as 116.
    val layoutWidth: Int  = ConstraintUtils.constrainWidth(gridWidth + this.offsetX, constraints)
    val layoutHeight: Int = ConstraintUtils.constrainHeight(gridHeight + this.offsetY, constraints)
    LayoutPreconditions.verify()
    return grid.layout(layoutWidth, layoutHeight, emptyMap(), placementBlock)
  }
}
