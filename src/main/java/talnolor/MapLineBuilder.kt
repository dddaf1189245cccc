package talnolor

import android.content.Context
import de.talnolor.maps.MapLine
import de.talnolor.model.GeoPoint
import de.talnolor.maps.ShapeStyle
import de.talnolor.model.Color
import de.talnolor.model.RoutePath
import de.talnolor.model.StyledLine
import de.talnolor.utils.ProductResourceProvider
import de.talnolor.utils.resolve

/**
 * Create [MapLine]s with default values like style and border.
 * Consecutive route paths are joined into one line as long as each path starts at the last point of the
 * previous one and keeps its style; otherwise a new line is started.
 * */
fun createMapLines(
    routePaths: List<RoutePath>,
    context: Context,
    defaultStyle: LineStyle,
    highlighted: Boolean,
    productResourceProvider: () -> ProductResourceProvider
): ArrayList<MapLine>? {
    // An empty input gives null, not an empty list.
    if (routePaths.isEmpty()) return null
    var currentStyledLine: StyledLine? = null
    var lastPoint: Any? = null
    var currentList: ArrayList<GeoPoint> = ArrayList()
    val congestionSplitLines = ArrayList<RoutePath>()
    for (routePath in routePaths) {
        val styleSplits = mutableListOf<RoutePath>()
        
        // start a new line if the path does not continue at the last point or its style changes
        if (routePath.points.first() != lastPoint || routePath.style != currentStyledLine) {
            // split
            if (!currentList.isEmpty()) {
                // The finished line keeps the style that was active before this path.
                styleSplits.add(RoutePath(currentList, currentStyledLine))
            }
            currentList = ArrayList()
        }
        
        currentList.addAll(routePath.points)
        lastPoint = routePath.points.last()
        currentStyledLine = routePath.style
        // The last path is matched by identity, so the final accumulated line is flushed only
        // once.
        if (routePaths.last() === routePath) {
            styleSplits.add(RoutePath(currentList, routePath.style))
        }
        
        congestionSplitLines.addAll(styleSplits)
    }
    return congestionSplitLines.map { routePath ->
        val styledLine = routePath.style
            ?: productResourceProvider().makeStyledLineFromStyledIcon(defaultStyle).copy()
        
        // Highlighted and dotted lines get no border, since the border falls back to transparent.
        val borderColor = styledLine.borderRC?.resolve(context)
            .takeUnless { highlighted || styledLine.lineType == LineStyle.DOTTED } ?: Color.TRANSPARENT
        
        val backgroundColor = if (highlighted) {
            // Highlighting halves the background alpha.
            styledLine.backgroundRC?.resolve(context)?.withAlpha(0.5f)
        } else {
            styledLine.backgroundRC?.resolve(context)
        } ?: Color.TRANSPARENT
        
        val line = MapLine(routePath.points, borderColor.argb, backgroundColor.argb).apply {
            highlight = highlighted
            style =
                if (styledLine.lineType == LineStyle.DOTTED) ShapeStyle.DOTTED_STROKED else ShapeStyle.SOLID_STROKED
            // The z-index comes from the style, or from the default style when the path has none.
            zIndex = styledLine.zIndex
        }
        
        line
    }.let { ArrayList(it) }
}
