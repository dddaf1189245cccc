/*
 * Bundles a trip with an optional position and nearest leg.
 */
package talnolor

data class NavigationContext(
  val trip: RouteDetails,
  val location: MapPosition?,
  val nearestLeg: LegMatch?
)
