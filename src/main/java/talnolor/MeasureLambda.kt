/*
 * Placement block passed by MeasurePolicyHolder, which lays out no children.
 */
package talnolor

import androidx.compose.ui.layout.Placeable
import kotlin.Unit

internal object MeasureLambda : (Placeable.PlacementScope) -> Unit {
  // Nothing to place.
  override fun invoke(placementScope: Placeable.PlacementScope) {}
}
