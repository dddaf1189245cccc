package talnolor

import de.talnolor.maps.pojo.MapMode

/**
 * Orders the map modes of a configuration for the mode switcher: the platform's own map first,
 * then its satellite view, then the modes with their own tiles. Modes of one kind keep their
 * configured order.
 */
class MapModeComparator : Comparator<MapMode> {
    override fun compare(a: MapMode, b: MapMode): Int = rank(a).compareTo(rank(b))

    private fun rank(mode: MapMode): Int = when {
        mode.systemModeMap -> 0
        mode.systemModeSatellite -> 1
        else -> 2
    }
}
