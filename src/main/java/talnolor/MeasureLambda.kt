package talnolor

import androidx.compose.ui.layout.Placeable

/**
 * Placement block for a layout with no children.
 */
internal object MeasureLambda : (Placeable.PlacementScope) -> Unit {
  // Nothing to place.
  override fun invoke(placementScope: Placeable.PlacementScope) {}
}
