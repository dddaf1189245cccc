package talnolor

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Works as a (Density) -> IntOffset function that turns pager scroll state into a horizontal pixel
 * offset. valueAt maps pages to positions, and the result is interpolated toward the neighbouring
 * page.
 */
class ScrollOffsetFunction(
  private val valueAt: (offset: Int) -> Int,
  private val progress: PagerScrollState,
  private val count: Int,
  private val itemWidth: Int,
  private val itemSpacing: Int,
) : (Density) -> IntOffset {
  override fun invoke(density: Density): IntOffset {
    val startPos = valueAt(progress.currentPage)
    val pageOffset = progress.currentPageOffsetFraction
    // The sign of the offset fraction picks the neighbour: a negative fraction uses the previous
    // page. A zero fraction makes endPos equal startPos.
    val endPos = valueAt(progress.currentPage + pageOffset.sign.toInt())

    // Interpolates linearly between the current and the neighbouring position
    val offsetPx = startPos + (endPos - startPos) * pageOffset.absoluteValue

    // Clamped to the range 0 to count - 1, and a count of 0 gives 0.
    val position = offsetPx.coerceIn(
      minimumValue = 0f,
      maximumValue = (count - 1).coerceAtLeast(0).toFloat(),
    )

    // For example, position 1.5 with itemWidth 100 and itemSpacing 8 gives x = 1.5 * 108 = 162.
    return IntOffset(x = (position * (itemWidth + itemSpacing)).toInt(), y = 0)
  }
}
