package talnolor

import de.talnolor.model.AltitudeInfo
import de.talnolor.model.GisData
import de.talnolor.model.Maneuver
import de.talnolor.model.NavigationElement
import de.talnolor.model.Orientation
import de.talnolor.model.RoutePath
import de.talnolor.model.RouteType

/**
 * When gis is absent this still returns GisData, with an empty ctx, false flags, null altitudes
 * and empty lists.
 */
fun SettingsViewModel.toJourney(common: CommonBlock): GisData {
    val gis = this.gis

    val ctx = gis?.ctx ?: ""
    val descr = gis?.descr == true
    val poly = gis?.poly == true

    val altitudeInfo = if (gis != null) {
        AltitudeInfo(gis.minAlt, gis.maxAlt, gis.negAlt, gis.posAlt)
    } else {
        AltitudeInfo(null, null, null, null)
    }

    // A polyline on this section takes precedence; only without one are the child sections'
    // polylines joined in order.
    val routePaths = if (gis?.polyG != null) {
        gis.polyG.toLineList(common)
    } else {
        childSecL.mapNotNull { it.gis?.polyG }.flatMap { it.toLineList(common) }
    }
    val navigationElements = gis?.segL?.map { dn ->
        NavigationElement(
            icon = common.icoL.getOrNull(dn.icoX)?.res,
            name = dn.name,
            manTx = dn.manTx,
            polyS = dn.polyS ?: -1,
            polyE = dn.polyE ?: -1,
            dist = dn.dist ?: -1,
            man = Maneuver.values().firstOrNull { it.name == dn.man.name },
            rType = RouteType.values().firstOrNull { it.name == dn.rType.name },
            ori = Orientation.values().firstOrNull { it.name == dn.ori.name },
            durS = dn.durS?.let { HciParsers.parseTime(it) },
            products = ProductMapper.toProducts(common, dn.msgL)
        )
    } ?: emptyList()

    // Products from the section's own messages come first, then those from each segment, in order.
    val products = gis?.let {
        ProductMapper.toProducts(common, it.msgL) + (gis.segL?.flatMap {
            ProductMapper.toProducts(
                common,
                it.msgL
            )
        } ?: emptyList())
    } ?: emptyList()

    return GisData(ctx, descr, poly, altitudeInfo, routePaths, navigationElements, products)
}

fun Polygon3.toLineList(common: CommonBlock): ArrayList<RoutePath> {
    // References to missing lines, and lines without encoded coordinates, are dropped.
    return getLineRefs().mapNotNullTo(arrayListOf()) {
        common.polyL.getOrNull(it)?.let { line ->
            val lineCoords = line.crdEncYX
            if (lineCoords != null) {
                RoutePath(
                    line = common.lDrawStyleL.getOrNull(line.lDrawStyleX)
                        ?.let { it1 -> PolylineMapper.toPolyline(it1, common, null) },
                    linecoords = lineCoords,
                    ppLocL = line.ppLocRefL.associate {
                        // Points are keyed by order and entries with unresolved locations are
                        // removed; a repeated order keeps the later one.
                        it.order to common.locL.getOrNull(it.locRef)
                            ?.let { it1 -> LocationMapper2.toLocation(it1, common) }
                    }.filterValues { it != null }.mapValues { it.value!! }
                )
            } else {
                null
            }
        }
    }
}
