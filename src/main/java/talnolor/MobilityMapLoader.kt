/*
 * Gathers map locations for a fixed bounding box and zoom level. It first fetches locations for
 * each entry of labelsByKey on the IO dispatcher. Then, when the state's filter holds request
 * values, it runs a geo-position search. Both result sets are wrapped as NORMAL LocationParams.
 * findByKey is a separate lookup from a layer id to the type configuration that owns it.
 */
package talnolor

import android.content.Context

import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.model.BoundingBox
import de.talnolor.model.DataView
import de.talnolor.model.Location

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MobilityMapLoader(
    context: Context,
    private val mobilityMapConfiguration: MobilityMap2,
    private val mobilityMapState: MobilityMapState,
    private val bounds: BoundingBox,
    private val zoom: Float
) {
    private val appContext = context.applicationContext

    private var locations: ArrayList<Location> = ArrayList()

    private val labelsByKey: MutableMap<String, LocationGeoPosRequestParams> = mutableMapOf()

    private var mapRequest: DataView? = null

    /**
     * Walks the configurations in order and returns the first one with a layer whose id equals
     * key, or null when none matches.
     */
    fun findByKey(key: String): MobilityTypeConfig? {
        val all = mobilityMapConfiguration.typeConfigs
        for (typeConfig in all) {
            val layerIds = typeConfig.layers
            for (layer in layerIds) {
                if (layer.id == key) {
                    return typeConfig
                }
            }
        }
        return null
    }

    suspend fun loadLocations(): List<LocationParams> {
        val normalScheme = mobilityMapState.locGeoPosFilterValues
        // The list is replaced on every call, so locations from an earlier call are never returned
        // again.
        locations = ArrayList()
        for ((key, value) in labelsByKey) {
            // Exceptions thrown by locationsFor happen outside the runCatching below, so they
            // reach the caller instead of producing an empty list.
            val labelLocations = withContext(Dispatchers.IO) {
                locationsFor(key, value)
            }
            locations.addAll(labelLocations)
        }
        // Any failure while searching yields an empty result
        return runCatching {
            val params: MutableList<LocationParams> = mutableListOf()
            val service = LocationServiceProvider.get(appContext)
            // The search is skipped when the filter has no request values; the label locations are
            // still returned.
            if (normalScheme.valuesByRequestId.isNotEmpty()) {
                val search = service.locationGeoPosSearch(
                    normalScheme,
                    zoom.toInt(),
                    LocationGeoPosSearchAreaBoundingBox(bounds.lowerLeft, bounds.upperRight)
                )
                // A failed search contributes nothing here. Search hits come before the label
                // locations in the returned list.
                search.getOrDefault(null)?.forEach {
                    params.add(
                        LocationParams(
                            it,
                            0,
                            LocationParamsType.NORMAL
                        )
                    )
                }
            }
            locations.forEach {
                params.add(
                    LocationParams(
                        it,
                        0,
                        LocationParamsType.NORMAL
                    )
                )
            }
            params
        }.getOrNull() ?: emptyList()
    }
}
