/*
 * Finds a leg's last stop index and checks whether a leg is current.
 */
package talnolor

fun TransitLeg.PublicTransportLeg.lastStopIndex(): Int? {
  val stops = stops ?: return null
  val lastIndex = when (timeline) {
    LegTimeline.FUTURE -> stops.size
    // For example, with 5 stops and current index 2, the result is 5 - 2 - 1 = 2.
    LegTimeline.CURRENT -> stops.size - currentStopIndex
    LegTimeline.PAST -> stops.size
  } - 1
  return lastIndex
}

fun TransitLeg.isCurrent(): Boolean = timeline === LegTimeline.CURRENT
