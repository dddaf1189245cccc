/*
 * Pairs a MapDataKey with its MapData: two holders are equal only when both key and mapData are
 * equal, and hashCode folds both with multiplier 31 so it agrees with equals.
 */
package talnolor

import de.talnolor.maps.data.MapData

class MapDataHolder(val key: MapDataKey, val mapData: MapData) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is MapDataHolder) return false

		if (key != other.key) return false
		if (mapData != other.mapData) return false

		return true
	}

	override fun hashCode(): Int {
		var result = key.hashCode()
		result = 31 * result + mapData.hashCode()
		return result
	}

	override fun toString(): String {
		return "MapDataHolder(key=$key, mapData=$mapData)"
	}
}
