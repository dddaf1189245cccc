/*
 * A placement block that places nothing, as EmptyMeasurePolicy's layout needs.
 */
package talnolor

object PlacementLambda : (PlacementScope) -> Unit {
    override fun invoke(placementScope: PlacementScope) {
    }
}
