/*
 * Sets the selection flag of one stop in every leg that contains it and then recomputes that leg's
 * own flag. Legs without the stop are returned as the same instances.
 */
package talnolor

fun applyStopSelection(
    legs: List<JourneyLeg>,
    stop: LegStop,
    isSelected: Boolean
) = legs.map { leg ->
    leg.takeUnless { stop in leg.stops }.let { unchangedLeg ->
        if (unchangedLeg != null) {
            unchangedLeg
        } else {
            // Every stop equal to the given one is changed, so duplicates within a leg all change
            // together.
            leg.copy(stops = leg.stops.map { stopInLeg ->
                if (stopInLeg == stop) stopInLeg.copy(isSelected = isSelected) else stopInLeg
            })
                .let { updatedLeg ->
                    // The leg's own selection follows its updated stops.
                    updatedLeg.copy(
                        isSelected = if (leg.usesAllStops) updatedLeg.allStopsSelected else updatedLeg.anyStopSelected
                    )
                }
        }
    }
}
