/*
 * Holds the measure policies behind a box-style layout. There is a default policy for content
 * without children and two prebuilt tables of aligned policies for the nine standard alignments,
 * one table per enabled flag. overrideFor looks a policy up in the matching table and builds a new
 * one for any alignment the table lacks. placeRect positions one child inside the measured box,
 * and a FragmentModifierNode in the child's parent data can replace the alignment.
 */
package talnolor

import androidx.collection.MutableScatterMap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

object BoxLayoutUtils {
  /**
   * Used by Box; it sizes the layout to the minimum constraints and places nothing.
   */
  @JvmField
  val MEASURE_POLICY: MeasurePolicy = MeasurePolicyHolder

  @JvmField
  val ENABLED_OVERRIDES: MutableScatterMap<Alignment, MeasurePolicy> = createOverrides(true)

  @JvmField
  val DISABLED_OVERRIDES: MutableScatterMap<Alignment, MeasurePolicy> = createOverrides(false)

  @Composable
  @JvmStatic
  fun Box(modifier: Modifier) {
    Layout(modifier = modifier, measurePolicy = MEASURE_POLICY)
  }

  @JvmStatic
  fun createOverrides(enabled: Boolean): MutableScatterMap<Alignment, MeasurePolicy> {
    // Capacity 9 matches the nine alignments inserted below.
    val map = MutableScatterMap<Alignment, MeasurePolicy>(9)
    val topLeft = Alignment.TopStart
    map.set(topLeft, AlignedBoxMeasurePolicy(topLeft, enabled))
    val topCenter = Alignment.TopCenter
    map.set(topCenter, AlignedBoxMeasurePolicy(topCenter, enabled))
    val topRight = Alignment.TopEnd
    map.set(topRight, AlignedBoxMeasurePolicy(topRight, enabled))
    val centerLeft = Alignment.CenterStart
    map.set(centerLeft, AlignedBoxMeasurePolicy(centerLeft, enabled))
    val center = Alignment.Center
    map.set(center, AlignedBoxMeasurePolicy(center, enabled))
    val centerRight = Alignment.CenterEnd
    map.set(centerRight, AlignedBoxMeasurePolicy(centerRight, enabled))
    val bottomLeft = Alignment.BottomStart
    map.set(bottomLeft, AlignedBoxMeasurePolicy(bottomLeft, enabled))
    val bottomCenter = Alignment.BottomCenter
    map.set(bottomCenter, AlignedBoxMeasurePolicy(bottomCenter, enabled))
    val bottomRight = Alignment.BottomEnd
    map.set(bottomRight, AlignedBoxMeasurePolicy(bottomRight, enabled))
    return map
  }

  @JvmStatic
  fun placeRect(
      placementScope: Placeable.PlacementScope,
      placeable: Placeable,
      measurable: Measurable,
      direction: LayoutDirection,
      measuredWidth: Int,
      measuredHeight: Int,
      alignment: Alignment) {
    val type = measurable.parentData
    val node = type as? FragmentModifierNode
    // A child's own handler alignment wins over the box alignment; children without that parent
    // data use the box's alignment.
    val alignment2 = node?.handler ?: alignment
    // Example: a 20x10 child in a 100x50 box with Center is placed at offset (40, 20).
    val position = alignment2.align(
        IntSize(placeable.width, placeable.height),
        IntSize(measuredWidth, measuredHeight),
        direction)
    with(placementScope) { placeable.place(position) }
  }

  @JvmStatic
  fun overrideFor(alignment: Alignment, enabled: Boolean): MeasurePolicy {
    // Alignments outside the nine standard ones miss both tables, so each such call allocates a
    // fresh policy.
    val policy = (if (enabled) ENABLED_OVERRIDES else DISABLED_OVERRIDES).get(alignment)
    return policy ?: AlignedBoxMeasurePolicy(alignment, enabled)
  }
}
