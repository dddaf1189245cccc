package talnolor

import de.talnolor.utils.StationTableOptionDescriptionProvider

/**
 * The description of the options chosen for the station table request, with the server's product
 * filters; empty until both are known or when no option is chosen.
 */
class SubtitleTextMapper : (MapItem?, MapLocations?) -> String {
    override fun invoke(request: MapItem?, locations: MapLocations?): String {
        val config = request as? JourneyRequestConfig ?: return ""
        if (locations == null) return ""
        return StationTableOptionDescriptionProvider(locations.context, config, locations.locations).optionsDescription ?: ""
    }
}
