/*
 * Takes the results of location revitalization and applies them to every place that holds
 * locations: the location history, the connection request history and the JourneyRequestConfig
 * held in TripOptionStore. The results first become a key-to-location map in which broken
 * locations map to null and only updated ones carry a location, unless the force flag is set.
 * getAllLocationForRevitalization gathers locations from the same three places as input to
 * revitalization. Some entry points run LocationRevitalizationTask inside runBlocking, blocking
 * the caller until it is done.
 */
package de.talnolor.data.history

import android.content.Context
import de.talnolor.model.Location
import de.talnolor.model.RevitalizedLocation
import de.talnolor.utils.ConnectionRequestParamsRevitalizer
import de.talnolor.utils.StationTableRequestParamsRevitalizer
import talnolor.TalnolorRequestParams
import talnolor.JourneyRequestConfig
import talnolor.LocationRevitalizationTask
import talnolor.RevitalizationState
import talnolor.TripOptionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.HashMap

/**
 * Object to update used Locations in the History
 */
object HistoryUpdate {
    /**
     * Whether locations are taken over even when their status is not [RevitalizationState.UPDATE]
     */
    @JvmStatic
    @get:Synchronized
    @set:Synchronized
    var isForceLocationUpdate: Boolean = false

    @JvmStatic
    fun applyRevitalizedLocations(locations: List<RevitalizedLocation>, replaceAll: Boolean) {
        applyLocationMap(buildLocationMap(locations), replaceAll)
    }

    @JvmStatic
    fun applyRevitalizedConnectionRequestParams(
         locations: List<RevitalizedLocation>,
         input: TalnolorRequestParams,
         applicationContext: Context?,
    ): TalnolorRequestParams? {
        val locationMap = buildLocationMap(locations)
        applyLocationMap(locationMap, false)
        // When the input cannot be revitalized from the map and a context is given, its own
        // locations are revitalized and the method recurses once; passing null as context keeps
        // that second pass from recursing again.
        return ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(input, locationMap, false)
            ?: applicationContext?.let { context ->
                val requestLocations = HashMap<String, Location>().also {
                    ConnectionRequestParamsRevitalizer.extractLocations(
                        input,
                        it
                    )
                }
                applyRevitalizedConnectionRequestParams(
                    runBlocking(Dispatchers.Default) {
                        LocationRevitalizationTask(context, requestLocations).execute()
                    },
                    input,
                    null
                )
            }
    }

    /**
     * Apply revitalized Locations to all storages.
     *
     * @param locationMap key to revitalized location, null for broken locations
     */
    private fun applyLocationMap(locationMap: HashMap<String, Location?>, replaceAll: Boolean) {
        // The storages take the map with its null entries, which mark the broken locations.
        @Suppress("UNCHECKED_CAST")
        val revitalizedLocations = locationMap as Map<String, Location>
        // Every storage gets the same map, including its null entries, and the same replaceAll
        // flag.
        val locationHistory =
            History.getLocationHistoryRepository()
        locationHistory.applyRevitalizedLocations(
            SmartLocationRevitalizer(),
            revitalizedLocations,
            replaceAll
        )
        History.getConnectionRequestHistory()
            .applyRevitalizedLocations(ConnectionRequestParamsRevitalizer, revitalizedLocations, replaceAll)

        (TripOptionStore.state as? JourneyRequestConfig)?.let { old ->
            StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(
                old,
                locationMap,
                replaceAll
            )
                .let { revitalizedStationTableRequestParams ->
                    if (revitalizedStationTableRequestParams == null) {
                        // A null result from the revitalizer replaces the stored config with an
                        // empty JourneyRequestConfig.
                        TripOptionStore.state = JourneyRequestConfig()
                    } else if (old !== revitalizedStationTableRequestParams) {
                        TripOptionStore.state = revitalizedStationTableRequestParams
                    }
                }
        }
    }

    @JvmStatic
    fun applyRevitalizedStationTableRequestParams(
        locations: List<RevitalizedLocation>,
        input: JourneyRequestConfig
    ): JourneyRequestConfig? {
        val locationMap = buildLocationMap(locations)
        applyLocationMap(locationMap, false)
        return StationTableRequestParamsRevitalizer.INSTANCE.applyRevitalizedLocations(
            input,
            locationMap,
            false
        )
    }

    private fun buildLocationMap(locations: List<RevitalizedLocation>): HashMap<String, Location?> {
        val locationMap = HashMap<String, Location?>()
        for (loc in locations) {
            // For results BROKEN, UPDATE and some other state, the map gets two entries, null and
            // the new location; the third is left out unless isForceLocationUpdate is set.
            if (loc.state == RevitalizationState.BROKEN) {
                locationMap[loc.eteID] = null
            } else if (loc.state == RevitalizationState.UPDATE || isForceLocationUpdate) {
                locationMap[loc.eteID] = loc.location
            }
        }
        return locationMap
    }

    /**
     * Returns a map of all used locations
     *
     * @return Key to Location map
     */
    @JvmStatic
    fun getAllLocationForRevitalization(): MutableMap<String, Location> {
        // Later putAll and extractLocations calls overwrite earlier entries with the same key, so
        // request-history locations win over location-history ones.
        val map = HashMap(
            History.getLocationHistoryRepository().extractLocations(SmartLocationRevitalizer())
        )
        map.putAll(
            History.getConnectionRequestHistory().extractLocations(ConnectionRequestParamsRevitalizer)
        )
        (TripOptionStore.state as? JourneyRequestConfig)?.let {
            StationTableRequestParamsRevitalizer.INSTANCE.extractLocations(it, map)
        }

        return map
    }

    @JvmStatic
    fun revitalizeLocation(locationToRevitalize: Location, context: Context, replaceAll: Boolean): Location? {
        val history = History.getLocationHistory()
        // Locations missing from the location history are returned unchanged without
        // revitalization.
        if (history.getItem(SmartLocation(locationToRevitalize)) == null)
            return locationToRevitalize

        val locations = HashMap<String, Location>().apply {
            // A location without an identifier is returned unchanged.
            put(locationToRevitalize.identifier ?: return locationToRevitalize, locationToRevitalize)
        }
        val revitalized = runBlocking(Dispatchers.Default) {
            LocationRevitalizationTask(context, locations).execute()
        }
        // An empty revitalization result leaves the input unchanged.
        if (revitalized.isEmpty())
            return locationToRevitalize

        applyRevitalizedLocations(revitalized, false)
        // With replaceAll the original location is looked up again; otherwise the first
        // revitalized location is used, and a null one returns null.
        val location = if (replaceAll) locationToRevitalize else revitalized[0].location ?: return null
        // Returns the location as stored in the history, or null if no item matches.
        return history.getItem(SmartLocation(location))?.data?.location
    }
}
