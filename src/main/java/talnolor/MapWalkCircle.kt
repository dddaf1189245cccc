/*
 * Pairs a WalkCircle with a GeoPoint center, and compares both by value.
 */
package talnolor

import de.talnolor.model.GeoPoint

data class MapWalkCircle(val circle: WalkCircle, val center: GeoPoint)
