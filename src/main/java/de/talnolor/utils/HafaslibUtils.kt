@file:JvmName("HafaslibUtils")

package de.talnolor.utils

import de.talnolor.model.Connection
import de.talnolor.model.GeoPoint
import de.talnolor.model.GisConSection

/**
 * Collects the geo points of all sections: the departure location, the points of GIS sections
 * and the arrival location.
 */
fun Connection.getAvailableGeoPoints(): List<GeoPoint> {
    val geoPoints = mutableListOf<GeoPoint>()
    val sections = this.sections
    sections.forEach { section ->
        val sectionGeoPoints = mutableListOf<GeoPoint>()
        section.firstStop.location.geoPoint?.let { sectionGeoPoints.add(it) }
        if (section is GisConSection) {
            sectionGeoPoints.addAll(section.gisPoints.flatMap { it.points })
        }
        section.lastStop.location.geoPoint?.let { sectionGeoPoints.add(it) }
        geoPoints.addAll(sectionGeoPoints)
    }
    return geoPoints
}
