/*
 * Wraps one request service as a location repository, turning each service call into a Result.
 * Only TalnolorException failures are logged and kept as a failed Result; any other throwable is
 * rethrown. Most searches run through executeRequestAndRefine, which moves the call to the IO
 * dispatcher. When that call returns exactly one location flagged isToRefine, it runs a follow-up
 * match search. The coordinate-based locationGeoPosSearch skips that step, and the blocking
 * variants turn failed Results into exceptions for callers outside coroutines.
 */
package de.talnolor.data.request.location

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.model.Location
import de.talnolor.model.MapInstance
import de.talnolor.request.XModeQueryType
import de.talnolor.utils.runBlockingCatchingInterruption
import talnolor.CacheMode
import talnolor.TalnolorException
import talnolor.TalnolorRequestService
import talnolor.HciRequestFactory
import talnolor.LocationGeoPosRequestParams
import talnolor.LocationGeoPosSearchArea
import talnolor.LocationMatchRequest
import talnolor.LocationRepository
import talnolor.RequestError
import talnolor.setFilename
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An implementation of [LocationRepository] that performs all of its requests using [TalnolorRequestService].
 *
 * @param context the context
 */
class HciLocationRepository(context: Context) : LocationRepository {
    /**
     * One service instance serves every method, so a cache mode set through setCacheMode applies
     * to all later requests.
     */
    private val requestService = TalnolorRequestService(HciRequestFactory.createRequestConfig(context))

    /**
     * Reports only reachability: NONE when the service says it is available, DEVICE_OFFLINE
     * otherwise, with both other fields null.
     */
    fun getState(): RequestError {
        val serverAvailable = requestService.isAvailable()
        val kind = if (serverAvailable) RequestError.ErrorCode.NONE else RequestError.ErrorCode.DEVICE_OFFLINE
        return RequestError(kind, null, null)
    }

    /**
     * Failed results pass through untouched, and so do results with zero or several locations; two
     * locations, even if one is flagged, return as they are because singleOrNull yields null.
     */
    private suspend fun executeRequestAndRefine(
        executedRequest: LocationMatchRequest?,
        request: suspend () -> Result<MutableList<Location>>
    ): Result<MutableList<Location>> = withContext(Dispatchers.IO) {
        val result = request()
        val exception = result.exceptionOrNull()
        when {
            exception != null -> result

            // A single result that still needs refinement is resolved by a follow-up match search
            result.getOrThrow().singleOrNull()?.isToRefine == true -> {
                // A given executedRequest keeps its other settings and only swaps in the location
                // to refine; without one, a fresh request is built from that location alone.
                val locationMatchRequest = if (executedRequest != null) {
                    executedRequest.copy(location = result.getOrThrow().last())
                } else {
                    LocationMatchRequest(result.getOrThrow().last())
                }

                // This goes back through locationMatchSearch, which itself uses
                // executeRequestAndRefine, so the refinement repeats as long as each match returns
                // a single location still flagged isToRefine.
                this@HciLocationRepository.locationMatchSearch(locationMatchRequest)
            }

            else -> result
        }
    }

    fun locGeoPosSearchBlocking(requestParams: LocationGeoPosRequestParams): List<Location> {
        // Failures surface as exceptions here: getOrThrow rethrows a failed search as well as an
        // interruption that the blocking wrapper caught.
        return runBlockingCatchingInterruption {
            locationGeoPosSearch(requestParams)
        }.getOrThrow()
    }

    /**
     * Only TalnolorException failures are logged and returned as a failed Result; any other throwable
     * is rethrown out of onFailure, so callers see it as an exception, not a Result.
     */
    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun locationGeoPosQuerySearch(
        typeFilter: String,
        maxResults: Int,
        locationQuery: LocationGeoPosSearchArea
    ): Result<MutableList<Location>> {
        return executeRequestAndRefine(null) {
            requestService.runCatching {
                searchByText(typeFilter, maxResults, locationQuery)
            }.onFailure {
                if (it is TalnolorException) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun locationGeoPosSearch(
        coordinate: MapInstance.OptionValues,
        maxResults: Int,
        profile: LocationGeoPosSearchArea
    ): Result<MutableList<Location>> {
        // Unlike the other searches, this one returns the raw outcome with no refinement step and
        // no switch to the IO dispatcher.
        return requestService.runCatching {
            fetchGeoPositions(coordinate, maxResults, profile)
        }.onFailure {
            if (it is TalnolorException) {
                it.printStackTrace()
            } else {
                throw it
            }
        }
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun locationGeoPosSearch(requestParams: LocationGeoPosRequestParams): Result<MutableList<Location>> {
        return executeRequestAndRefine(null) {
            requestService.runCatching {
                fetchJourneys(requestParams)
            }.onFailure {
                if (it is TalnolorException) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun locationMatchSearch(locationMatchRequest: LocationMatchRequest): Result<MutableList<Location>> {
        return executeRequestAndRefine(null) {
            // The perimeter coordinate is dropped to null when LOCATION_SEARCH_WITH_POSITION is
            // false, so the match is then not tied to that position; the flag defaults to true.
            val perimeterFilterCoordinate =
                locationMatchRequest.perimeterFilterCoordinate?.takeIf {
                    MainConfig.instance.getBoolean("LOCATION_SEARCH_WITH_POSITION", true)
                }

            // Non-positive counts fall back to configuration: maxLocations 0 or -1 becomes
            // LOCATION_SEARCH_MAX_RESULT_COUNT, 25 by default, while 10 stays 10.
            val maxResults = locationMatchRequest.maxLocations.takeIf {
                it > 0
            } ?: MainConfig.instance.getInt("LOCATION_SEARCH_MAX_RESULT_COUNT", 25)

            // The copy leaves the caller's request unchanged and carries all its other fields into
            // the service call.
            val newRequest = locationMatchRequest.copy(
                maxLocations = maxResults,
                perimeterFilterCoordinate = perimeterFilterCoordinate
            )

            requestService.runCatching {
                fetchMatches(newRequest)
            }.onFailure {
                if (it is TalnolorException) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }
    }

    /**
     * As with the geo-position blocking search, a failed match or a caught interruption leaves
     * here as an exception through getOrThrow.
     */
    fun locationMatchSearchBlocking(requestParams: LocationMatchRequest): List<Location> {
        return runBlockingCatchingInterruption {
            locationMatchSearch(requestParams)
        }.getOrThrow()
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    override suspend fun locationSearch(maxResults: Int): Result<MutableList<Location>> {
        return executeRequestAndRefine(null) {
            requestService.runCatching {
                fetchTopStops(maxResults, true)
            }.onFailure {
                if (it is TalnolorException) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }
    }

    /**
     * Forwards to the shared service, so the mode and filename affect every request made
     * afterwards by this repository.
     */
    override fun setCacheMode(mode: CacheMode, filename: String) {
        requestService.setFilename(mode, filename)
    }

    @SuppressWarnings("TooGenericExceptionCaught")
    suspend fun xModeObjectQuerySearch(
        xModeType: XModeQueryType,
        text: String
    ): Result<MutableList<Location>> {
        // Same failure handling as the other searches, and a single refinable result is refined
        // through a match search as well.
        return executeRequestAndRefine(null) {
            requestService.runCatching {
                searchByType(xModeType, text)
            }.onFailure {
                if (it is TalnolorException) {
                    it.printStackTrace()
                } else {
                    throw it
                }
            }
        }
    }
}
