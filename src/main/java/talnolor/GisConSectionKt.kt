package talnolor

import de.talnolor.model.GisConSection
import de.talnolor.model.GisData
import de.talnolor.model.StopSequence

/**
 * Checks a walk, bike or car section as it is built: it runs from its departure stop to its
 * arrival stop, so it holds at least those two.
 */
fun initConSection(section: GisConSection) {
    require(section.stops.size >= 2) { "A GIS section needs its departure and arrival stop, found ${section.stops.size}" }
}

/**
 * The parts of a GIS section's path in order: its departure stop, the navigation instructions
 * of the GIS data, then the stops that follow.
 */
fun StopSequence.getStopLinePairs(gisData: GisData): List<ConnectionListProvider> =
    listOf<ConnectionListProvider>(stops.first()) + gisData.navigationElements + stops.drop(1)
