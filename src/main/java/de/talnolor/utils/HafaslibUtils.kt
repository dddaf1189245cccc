@file:JvmName("HafaslibUtils")

package de.talnolor.utils

import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import de.talnolor.model.GisConSection
import talnolor.CollectionsRemoveLast
import talnolor.ItemListFlattener

/**
 * Collects the geo points of all sections: the departure location, the points of GIS sections
 * and the arrival location.
 */
fun Connection.getAvailableGeoPoints(): List<GeoPoint> {
    val geoPoints = mutableListOf<GeoPoint>()
    val sections = this.sections
    sections.forEach { section ->
        val sectionGeoPoints = mutableListOf<GeoPoint>()
        section.departureLocation.floorInfo.geoPoint?.let { sectionGeoPoints.add(it) }
        if (section is GisConSection) {
            sectionGeoPoints.addAll(ItemListFlattener.flatten(section.items))
        }
        section.arrivalLocation.floorInfo.geoPoint?.let { sectionGeoPoints.add(it) }
        // Every section's points are merged into one list through CollectionsRemoveLast.appendAll,
        // not plain addAll.
        CollectionsRemoveLast.appendAll(geoPoints, sectionGeoPoints)
    }
    return geoPoints
}
