/*
 * Turns a leg's stops into progress fractions along the leg. Each fraction is the straight-line
 * distance summed up to a stop, divided by the leg's total length, so the first stop gets 0 and
 * the last gets 1. The total is the leg's own positive distance, or else the length measured along
 * its coordinates.
 */
package talnolor

class LegProgressCalculator(private val geoDistanceCalculator: GeoDistanceCalculator) : DistanceSource {
    override fun distancesForLeg(leg: Leg): List<Float> {
        // A null, zero or negative stored distance falls back to measuring the coordinates.
        val distance = leg.distance?.takeIf { it > 0 }?.toDouble() ?: leg.coordinates?.let { geoDistanceCalculator.calculateDistance(it) }

        if (distance == null)
            return emptyList()

        val distances = leg.stops?.filter { it.coordinates != null }
        if (distances == null || distances.isEmpty()) {
            return emptyList()
        } else if (distances.size == 1) {
            return listOf(1f)
        } else {
            // Cumulative distance up to each stop, starting at 0 and with the last stop set to the leg's full distance
            var summedDistance: Double = 0.0
            val partDistances = distances
                    .asSequence()
                    .windowed(2) {
                        // Each window pairs adjacent stops, so three stops give two segment
                        // lengths.
                        geoDistanceCalculator.calculateDistance(listOf(it.first().coordinates!!, it.last().coordinates!!))
                    }
                    .onEach { summedDistance += it }
                    .map { summedDistance }
                    .toMutableList()
                    .apply { add(0, 0.0) }
                    .apply { this[this.size - 1] = distance }

            // Example: segments 2 and 3 give [0, 2, 5]; with a leg distance of 10 the last becomes
            // 10, yielding [0, 0.2, 1].
            return partDistances.map { (it / distance).toFloat() }
        }
    }
}
