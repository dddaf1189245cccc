package talnolor

import android.content.Context
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.ShapeStyle
import de.talnolor.maps.data.MapData
import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import de.talnolor.model.Stop
import de.talnolor.model.StyledLine
import de.talnolor.utils.getColorIntOrTransparent

/**
 * The map data of this connection: a line per route path of its shown sections, in the path's own
 * style or else the section's overview style, and markers on its start and destination. Null when
 * the connection has neither a route path nor a stop with a position.
 */
fun Connection.toMapData(context: Context, styling: MapDataStyling): MapData? {
    val lines = sections.filterNot { it.isHidden }.flatMap { section ->
        section.gisPoints.filter { it.points.isNotEmpty() }.map { routePath ->
            styledMapLine(context, routePath.points, routePath.style ?: section.overviewStyle, styling)
        }
    }
    val locations = listOfNotNull(
        sections.firstOrNull()?.firstStop?.toLocationParams(LocationParamsType.START),
        sections.lastOrNull()?.lastStop?.toLocationParams(LocationParamsType.DESTINATION)
    )
    if (lines.isEmpty() && locations.isEmpty()) return null
    return MapData(lines, locations)
}

/** A line through [points] in the colours, line type and z-order of [styledLine], highlighted as [styling] says. */
internal fun styledMapLine(context: Context, points: List<GeoPoint>, styledLine: StyledLine, styling: MapDataStyling) =
    MapLine(
        points,
        getColorIntOrTransparent(context, styledLine.borderRC),
        getColorIntOrTransparent(context, styledLine.backgroundRC)
    ).apply {
        highlight = styling.highlighted
        style = if (styledLine.lineType == LineStyle.DOTTED) ShapeStyle.DOTTED_STROKED else ShapeStyle.SOLID_STROKED
        zIndex = styledLine.zIndex
    }

/** A marker on this stop's location of the given start or destination [type]; null for a location without position. */
internal fun Stop.toLocationParams(type: LocationParamsType): LocationParams? {
    if (location.geoPoint == null) return null
    return LocationParams(location, type = type, iconPriority = LocationParams.PRIORITY_CONNECTION_AB)
}
