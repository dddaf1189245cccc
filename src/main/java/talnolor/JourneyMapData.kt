package talnolor

import android.content.Context
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.data.MapData
import de.talnolor.model.Journey
import de.talnolor.model.Stop2
import de.talnolor.utils.getColorIntOrTransparent

/**
 * The map data of this journey: a line through the positions of its stops, in the journey's
 * detail style, and markers on its first and last stop. Null when no stop has a position.
 */
fun Journey.toMapData(context: Context, styling: MapDataStyling): MapData? {
    val stopList = stops?.stops.orEmpty()
    val points = stopList.mapNotNull { it.location.geoPoint }
    val styledLine = getDetailStyle()
    val lines = if (points.size >= 2) {
        listOf(
            MapLine(
                points,
                getColorIntOrTransparent(context, styledLine.borderRC),
                getColorIntOrTransparent(context, styledLine.backgroundRC)
            ).apply {
                highlight = styling.highlighted
                style = if (styledLine.lineType == LineStyle.DOTTED) ShapeStyle.DOTTED_STROKED else ShapeStyle.SOLID_STROKED
                zIndex = styledLine.zIndex
            }
        )
    } else {
        emptyList()
    }
    val locations = listOfNotNull(
        stopList.firstOrNull()?.toJourneyLocationParams(LocationParamsType.START),
        stopList.lastOrNull()?.takeIf { stopList.size > 1 }?.toJourneyLocationParams(LocationParamsType.DESTINATION)
    )
    if (lines.isEmpty() && locations.isEmpty()) return null
    return MapData(lines, locations)
}

/** A marker on this stop's location of the given start or destination [type]; null for a location without position. */
private fun Stop2.toJourneyLocationParams(type: LocationParamsType): LocationParams? {
    if (location.geoPoint == null) return null
    return LocationParams(location, type = type, iconPriority = LocationParams.PRIORITY_CONNECTION_AB)
}
