package talnolor

import android.content.Context
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.data.MapData
import de.talnolor.model.Journey

/**
 * The map data of this journey: a line through the positions of its stops, in the journey's
 * detail style, and markers on its first and last stop. Null when no stop has a position.
 */
fun Journey.toMapData(context: Context, styling: MapDataStyling): MapData? {
    val stopList = stops?.stops.orEmpty()
    val points = stopList.mapNotNull { it.location.geoPoint }
    val styledLine = getDetailStyle()
    val lines = if (points.size >= 2) {
        listOf(styledMapLine(context, points, styledLine, styling))
    } else {
        emptyList()
    }
    val locations = listOfNotNull(
        stopList.firstOrNull()?.toLocationParams(LocationParamsType.START),
        stopList.lastOrNull()?.takeIf { stopList.size > 1 }?.toLocationParams(LocationParamsType.DESTINATION)
    )
    if (lines.isEmpty() && locations.isEmpty()) return null
    return MapData(lines, locations)
}
