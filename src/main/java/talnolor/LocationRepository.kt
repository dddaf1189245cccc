package talnolor

import de.talnolor.model.Location
import de.talnolor.model.MapInstance
import kotlin.Result

/**
 * The location searches of the app: match, geo position, query and top-stop searches. Each
 * returns the locations found, or the failure inside the Result.
 */
interface LocationRepository {

    suspend fun locationGeoPosQuerySearch(
        typeFilter: String,
        maxResults: Int,
        locationQuery: LocationGeoPosSearchArea
    ): Result<MutableList<Location>>

    suspend fun locationGeoPosSearch(
        coordinate: MapInstance.OptionValues,
        maxResults: Int,
        profile: LocationGeoPosSearchArea
    ): Result<MutableList<Location>>

    suspend fun locationGeoPosSearch(requestParams: LocationGeoPosRequestParams): Result<MutableList<Location>>

    suspend fun locationMatchSearch(locationMatchRequest: LocationMatchRequest): Result<MutableList<Location>>

    suspend fun locationSearch(maxResults: Int): Result<MutableList<Location>>

    /** Makes the following requests record to, or play back from, the named file. */
    fun setCacheMode(mode: CacheMode, filename: String)
}
