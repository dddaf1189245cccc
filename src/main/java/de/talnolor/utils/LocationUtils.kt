/*
 * Helpers around Location: building a current-position entry from a string resource, reading
 * positioning accuracy only when it is given in meters, listing favorite stations from the station
 * history, filtering a location's products by class flags, and ordering locations by distance from
 * a fixed point.
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.model.BitFlags
import de.talnolor.model.GeoPoint
import de.talnolor.model.Icon
import de.talnolor.model.Location
import de.talnolor.model.LocationType
import de.talnolor.model.Product
import de.talnolor.positioning.GeoPositioning

object LocationUtils {

    /**
     * JvmOverloads gives Java callers a one-argument form; the icon is set only when a click URL
     * is passed.
     */
    @JvmStatic
    @JvmOverloads
    fun createCurrentPosition(context: Context, clickUrl: String? = null): Location {
        return Location(
            context.getString(R.string.nxt_trip_planner_entry_field_current_position),
            LocationType.CURRENT_POS,
            icon = clickUrl?.let { Icon(it) }
        )
    }

    @JvmStatic
    fun getAccuracyInMeters(positioning: GeoPositioning?): Int? {
        // Yields null both for a null positioning and for any accuracy type other than METERS.
        return positioning?.takeIf { it.accuracyType == GeoPositioning.AccuracyType.METERS }?.accuracy
    }

    /**
     * Recomputed on every read; each favorite item's data must be a SmartLocation or the cast
     * throws.
     */
    @JvmStatic
    val favoriteStations: List<Location>
        get() = History.getStationHistory().items
            .filter { it.isFavorite }
            .map { (it.data as SmartLocation).location }

    @JvmStatic
    fun Location.getProductsForClass(productClass: BitFlags): List<Product> {
        return products.filter { product ->
            productClass.contains(product.productClass)
        }
    }

    class DistanceComparator(private val ownPosition: GeoPoint) : Comparator<Location> {

        @Suppress("unused")
        constructor(ownPosition: GeoPositioning) : this(ownPosition.point)

        override fun compare(loc1: Location, loc2: Location): Int {
            // A location without a geoPoint counts as Int.MAX_VALUE, so it sorts after located
            // ones: 200 m against none gives a negative result, and two such locations compare
            // equal.
            return (loc1.geoPoint?.let { distanceInMeters(it, ownPosition) } ?: Int.MAX_VALUE) -
                    (loc2.geoPoint?.let { distanceInMeters(it, ownPosition) } ?: Int.MAX_VALUE)
        }
    }
}
